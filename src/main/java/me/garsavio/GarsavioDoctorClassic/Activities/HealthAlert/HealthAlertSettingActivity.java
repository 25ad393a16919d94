/*
 * Shows the health alert subscriptions with a tap-to-refresh panel. Each onResume calls
 * loadSubscriptions, which hides the list and hint, shows the refresh panel and a loading dialog,
 * and sends a HealthListRequest whose SettingLoadCallback receives this activity. The adapter is
 * built in onCreate and given the activity's scheduler.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.MediaSettingAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.HealthListRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

/**
 * List all the current subscriptions
 */

public class HealthAlertSettingActivity extends CYDoctorNetworkActivity {
	ListView listView;
	TextView hintView;
	
	LinearLayout refreshLayout;
	ArrayList subscriptions = null;
	/**
	 * Static and shared across instances; each onCreate replaces it.
	 */
	static MediaSettingAdapter adapter;
	
	/**
	 * Only the refresh panel stays visible while loading, so results must be shown by making the
	 * list or hint visible again.
	 */
	final void loadSubscriptions() {
		listView.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		
		showDialog(DIALOG_LOADING);
		getScheduler().sendOperation(new HealthListRequest(new SettingLoadCallback(HealthAlertSettingActivity.this)));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_alert_setting_view);
        
        listView = (ListView) findViewById(R.id.health_setting_List);
		refreshLayout = (LinearLayout) findViewById(R.id.health_setting_refresh);		
		hintView = (TextView) findViewById(R.id.health_setting_hint);
		
		titleBar.setTitle(getString(R.string.health_alert_setting_title));
		
		// The list starts disabled in onCreate.
		listView.setEnabled(false);
		
		adapter = new MediaSettingAdapter(this);
		// The adapter gets the scheduler so it can send requests itself.
		adapter.setController(getScheduler());
		
		// Tapping the refresh panel goes to SettingClickListener with this activity.
		refreshLayout.setOnClickListener(new SettingClickListener(this));
    }

    /**
     * Dialog id shown by loadSubscriptions and matched in onCreateDialog.
     */
    static final int DIALOG_LOADING = 1011;
    
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			case DIALOG_LOADING:
			    dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading),
					    new SettingCancelListener(this));
				break;
					
			default:
				dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
    
    @Override
    public void onResume() {
		super.onResume();
		// Runs on every resume, so the list is reloaded each time the screen comes back.
		loadSubscriptions();
		listView.invalidate();
	}

 }
