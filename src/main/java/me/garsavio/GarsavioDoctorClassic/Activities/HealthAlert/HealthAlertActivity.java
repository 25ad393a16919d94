/*
 * Lists health alert news and reloads it whenever the screen resumes while a reload is pending.
 * onCreate builds the list view, its adapter and the click and retry listeners. onResume then
 * calls loadAlerts, which shows a loading state and sends a HealthListRequest whose
 * HealthAlertLoadCallback receives this activity. The static needsReload flag and the static
 * adapter are shared by every instance, so other screens can ask for a reload through
 * markForReload.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.HealthAlertAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthListRequest;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

import org.json.JSONException;

/**
 * An {@link android.app.Activity} listing health alert news.
 */
public class HealthAlertActivity extends CYDoctorNetworkActivity {
	ListViewBuilder listView;
	ArrayList as = null;
	/**
	 * Static, so it outlives one instance; each onCreate replaces it with a new adapter bound to
	 * the new activity.
	 */
	static HealthAlertAdapter adapter;
	
	// when set, the list is loaded again on resume
	static boolean needsReload = true;
	
	/**
	 * Lets other screens request a fresh load on the next onResume; nothing in this class clears
	 * the flag.
	 */
	public static void markForReload() {
		needsReload = true;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.health_alert_booklist_view);
        
        titleBar.setTitle(getString(R.string.alert_title));
		titleBar.hideBackButton();
		
		titleBar.setRightButton(getString(R.string.setting), new HealthAlertSettingClickListener(this));

		findViewById(R.id.health_alert_want).setOnClickListener(new HealthAlertSurveyClickListener(this));
		
		listView = new ListViewBuilder(this, new HealthAlertRetryListener(this));
		listView.getListView().setSelector(android.R.color.transparent);
		listView.getListView().setDividerHeight(0);
		// Always-scroll transcript mode keeps the list scrolled to its end as items are added.
		listView.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		adapter = new HealthAlertAdapter(this);
		listView.getListView().setAdapter(adapter);
		listView.getListView().setOnItemClickListener(new HealthAlertItemClickListener(this));

		// Check if we are opening this activity from a pull notice, record it
        if ("me.garsavio.GarsavioDoctor.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(getIntent().getAction())) {
        	// Counts openings that came from a pull notice, told apart by the intent action
        	// string.
        	com.flurry.android.FlurryAgent.logEvent("HealthAlertFromPull");
        }
        
        // An intent with call_mod equal to 1 shows the no-disease message as a short toast.
        if (getIntent().getIntExtra("call_mod", 0) == 1) {
        	Toast.makeText(this, getNoDiseaseInfo(), Toast.LENGTH_SHORT).show();
        }
	}
	
	/**
	 * Reads the URL-decoded "health_info_no_disease_info" value from the daily request; when that
	 * key fails with a JSONException, falls back to ApiUrlHelper.getPendingNotice().
	 */
	private String getNoDiseaseInfo() {
		String info = null;
		try {
			// Called only so the manager is set up with this context before the static
			// getDailyRequest is used.
			DailyRequestManager.getInstance(this);
			info = URLDecoder.decode(DailyRequestManager.getDailyRequest().getString("health_info_no_disease_info"));
        } catch (JSONException e) {
            e.printStackTrace();
            info = ApiUrlHelper.getPendingNotice();
        }
        return info;
	}
		
	// Load the list of news
	final void loadAlerts() {
		// The loading state is shown before the request is sent, so the list shows progress until
		// HealthAlertLoadCallback handles the result.
		listView.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
		getScheduler().sendOperation(new HealthListRequest(new HealthAlertLoadCallback(HealthAlertActivity.this)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads when as is still null or when needsReload has been set by markForReload.
		if (as == null || needsReload) {
			loadAlerts();
		}
	}
 }
