/*
 * Shows the home screen: a clinic list under a logo header, a title-bar button and a hidden input
 * layout, whose clicks go to listener classes that receive this activity. The clinic list is
 * filled only on the first onResume, from the daily request's clinic_list, or from
 * ApiUrlHelper.buildDepartments() when that list is empty or malformed. Actions that need a login
 * send the user to registration with request code 5 or 3, and they run again after a successful
 * result. A resume may also offer an app update, gated by needCheckUpdate and by the network
 * state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.Service.HealthAlertPullService;
import me.garsavio.GarsavioDoctorClassic.View.AutoScrollBackListView;
import me.garsavio.GarsavioDoctorClassic.adapter.IndexClinicAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.Keyword;
import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends CYDoctorNetworkActivity {

	private AutoScrollBackListView listView;
	private IndexClinicAdapter adapter;
	private View inputLayout = null;
	
	private View logoView;

	/**
	 * Starts true so the first onResume checks for an update. It is cleared once a check runs
	 * while a network is available, and set again when DailyRequestManager reports stale data.
	 */
	private boolean needCheckUpdate = true;
	/**
	 * Time of the back press that last showed the exit toast; with 0 the first press always shows
	 * the toast.
	 */
	private long lastBackPressTime = 0;
	
	/**
	 * One listener instance is shared by every clinic row through the adapter.
	 */
	private final View.OnClickListener itemClickListener = new IndexClinicClickListener(this);
	
	/**
	 * Turns each clinic_list entry into a ClinicInfo, URL-decoding every text field. An empty
	 * array or any JSONException, such as a missing key or a wrong type, replaces the whole result
	 * with the default departments, discarding clinics already parsed.
	 */
	private ArrayList buildClinicList() {
		ArrayList clinicList = new ArrayList();
		try {
			DailyRequestManager.getInstance(this);
			JSONArray clinics = DailyRequestManager.getDailyRequest().getJSONArray("clinic_list");
			if (clinics.length() != 0) {
				for(int i = 0; i < clinics.length(); i++) {
					JSONObject obj = clinics.getJSONObject(i);
					ClinicInfo clinic = new ClinicInfo();
					ArrayList keywordList = new ArrayList();
					JSONArray keywordArr = obj.getJSONArray("tag_keywords");
					for (int j = 0; j < keywordArr.length(); ++j) {
						JSONObject o = keywordArr.getJSONObject(j);
						Keyword k = new Keyword();
						// The one-argument decode uses the platform default charset and turns '+'
						// into a space.
						k.keywords = URLDecoder.decode(o.getString("keywords"));
						k.tag = URLDecoder.decode(o.getString("tag"));
						keywordList.add(k);
					}
					clinic.tagKeywords = keywordList;
					// getInt throws if clinic_no is missing or not numeric, which sends the method
					// to the fallback.
					clinic.clinicNo = obj.getInt("clinic_no");
					clinic.clinicName = URLDecoder.decode(obj.getString("clinic_name"));
					clinic.freeQuotaInfo = URLDecoder.decode(obj.getString("clinic_free_quota_info"));
					// The icon is optional; without it clinicIcon stays at its default.
					if (obj.has("clinic_icon")) {
						clinic.clinicIcon = URLDecoder.decode(obj.getString("clinic_icon"));
					}
					clinicList.add(clinic);
				}
			} else {
				clinicList = ApiUrlHelper.buildDepartments();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			clinicList = ApiUrlHelper.buildDepartments();
		}
		return clinicList;
	}

	/**
	 * Logged-in users go straight to the my-doctor screen. Others go to registration with request
	 * code 5, and onActivityResult calls this again on success, so the login check repeats.
	 */
	void startConsult() {
		SessionManager sm = SessionManager.getInstance(IndexActivity.this);
		boolean hasLogin = sm.isLoggedIn();
		if (hasLogin) {
			ActivityLauncher.startMyDoctor(IndexActivity.this);
		} else {
			ActivityLauncher.startRegisterForResult(IndexActivity.this, 5);
		}
	}

	/**
	 * Same pattern as startConsult, using request code 3 and passing "PayFromHome" to the
	 * paid-problem screen.
	 */
	void startPayFromHome() {
		SessionManager sm = SessionManager.getInstance(IndexActivity.this);
		boolean hasLogin = sm.isLoggedIn();
		if (hasLogin) {
			ActivityLauncher.startWelcomePaidProblem(IndexActivity.this, "PayFromHome");
		} else {
			ActivityLauncher.startRegisterForResult(IndexActivity.this, 3);
		}
	}
	
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Only RESULT_OK for codes 5 and 3 reruns the gated action; cancelled registrations and
        // all other codes go to the superclass.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
        	startConsult();
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
        	startPayFromHome();
        } else {
        	super.onActivityResult(requestCode, resultCode, data);
        }
    }

	
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// Two presses within 2000 ms exit: a press at 10000 after one at 9000 finishes (gap 1000),
		// while one at 12500 after 10000 shows the toast again and restarts the window.
		if ((currentTime - lastBackPressTime) > 2000) {
			Toast.makeText(IndexActivity.this, "再按一次返回键退出健康助手", Toast.LENGTH_SHORT).show(); 
			lastBackPressTime = currentTime;
		} else {
			finish();
		}
	}

	/**
	 * Read from the launching intent in onCreate; 0 when the extra is absent.
	 */
	int quickPassType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_view);
		
		// 接收跳转参数
		quickPassType = this.getIntent().getIntExtra("quickPassType", 0);

		titleBar.setTitle("健康助手");
		titleBar.getNavigatorBar().setVisibility(View.VISIBLE);
		titleBar.showLeftButton();
		titleBar.setRightButton("我的医生", new IndexHeaderClickListener(this));

		inputLayout = findViewById(R.id.index_input_layout);
		// The input layout starts hidden and is handed to the list view as its overlay view.
		inputLayout.setVisibility(View.GONE);
		inputLayout.setOnClickListener(new IndexFooterClickListener(this));

		// listView
		this.listView = (AutoScrollBackListView) findViewById(R.id.list_view);
		this.listView.setFastScrollEnabled(false);
		this.listView.setDividerHeight(0);
		this.listView.setOverlayView(inputLayout);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		logoView = inflater.inflate(R.layout.index_logo_field, null, false);
		// The header is added before any adapter is set in onResume, the order older ListView
		// versions require for addHeaderView.
		listView.addHeaderView(logoView);
		
		HealthAlertPullService.start(this);
		
        // Probe the camera once; failure marks it unavailable app-wide
        try {
	        // If Camera.open() returns null, release() throws a NullPointerException, which is
	        // also a RuntimeException, so that case clears the flag too. Nothing here sets the
	        // flag back to true.
	        Camera checkCamera = Camera.open();
	        checkCamera.release();
        } catch (RuntimeException e) {
        	GarsavioDoctor.cameraAvailable = false;
        }
    }  	
	
	@Override
	protected Dialog onCreateDialog(int id) {
        switch (id) {
        // Id 1 is the progress dialog showing the generating_order text;
        // GenerateOrderCancelListener handles its cancel, and other ids go to the superclass.
        case 1:
        	return DialogFactory.createProgressDialog(IndexActivity.this, 
        			IndexActivity.this.getString(R.string.generating_order),
        			new GenerateOrderCancelListener(this));
        default:
        	return super.onCreateDialog(id);
        }		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
 
		// Ends the Flurry analytics session when the activity is destroyed.
		com.flurry.android.FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Built only once; later resumes keep the same clinic list even if the daily request
		// changes.
		if (this.adapter == null) {
			if (this.adapter == null) {
				this.adapter = new IndexClinicAdapter(this, itemClickListener);
			}
			this.adapter.setItems(this.buildClinicList());
			listView.setAdapter(this.adapter);
		}

		PinCodeManager.setPinDisabled(false);
		
    	DailyRequestManager.getInstance(this);
    	// Stale daily data re-arms the update check even after an earlier check cleared the flag.
    	if(DailyRequestManager.isDataStale()) {
    		needCheckUpdate = true;
    	}
		
		if(needCheckUpdate) {
			ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

			// getActiveNetworkInfo() returns null when no network is active, so the null test
			// guards isAvailable().
			boolean isConnected = activeNetwork != null && activeNetwork.isAvailable();
			if(isConnected) {

				// Cleared before the version check, so later resumes skip it until data goes
				// stale, whatever the dialogs lead to. Without a network the flag stays true and
				// the next resume tries again.
				needCheckUpdate = false;

				if(UpdateManager.getInstance(this).hasNewVersion()) {
					// An unfinished download gets a continue-or-later prompt instead of the
					// new-version message.
					if(UpdateManager.getInstance(this).hasUnfinishedDownload()) {
						new AlertDialog.Builder(this).setTitle(R.string.update_title)
								.setMessage("检测到上次的更新未下载完成，是否继续下载?")
								.setPositiveButton(R.string.to_continue, new IndexDialogOkListener(this))
								.setNegativeButton(R.string.update_later, new IndexDialogCancelListener(this))
								.create()
								.show();						
					}else{
						String description = UpdateManager.getInstance(this).getDescription();
						// The new version fills the update_version format; a non-empty description
						// is appended on its own line below it.
						String updateVersion = String.format(getString(R.string.update_version), UpdateManager.getInstance(this).getNewVersion());
						if (!TextUtils.isEmpty(description)) {
							updateVersion = updateVersion + "\n" + description;
						}
						new AlertDialog.Builder(this).setTitle(R.string.update_title)
								.setMessage(updateVersion)
								.setPositiveButton(R.string.update_now, new IndexDialogConfirmListener(this))
								.setNegativeButton(R.string.update_later, new IndexDialogDismissListener(this))
								.create()
								.show();
					}
				}
			}else{
				// Shown on every resume while a check is pending and no network is available.
				Toast.makeText(this, "请设置网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
