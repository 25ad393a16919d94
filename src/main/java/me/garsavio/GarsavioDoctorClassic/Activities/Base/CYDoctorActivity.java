/*
 * Base activity that ties every screen's lifecycle to analytics, a file logger and a PIN lock.
 * onStart opens an analytics session and, at most once per process, sends the vendor channel,
 * which goes out only once per install; onStop ends the session. onPause and onResume report pause
 * and resume to PinCodeManager, and onResume either closes the screen or, for a logged-in user
 * whose PIN is locked, opens the PIN check. setContentView also builds the NavigatorBar that
 * subclasses reach through titleBar.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioDoctorClassic.FileLogger;
import me.garsavio.GarsavioDoctorClassic.View.NavigatorBar;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.session.PinCodeManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class CYDoctorActivity extends Activity {

	/**
	 * 标识本进程是否已经报告过渠道
	 */
	private static boolean vendorReported = false;

	/**
	 * Null until setContentView(int) runs, so subclasses must set their layout before using it.
	 */
	public NavigatorBar titleBar;

	/**
	 * Reads the SessionManager singleton; onResume uses it to decide whether the PIN check
	 * applies.
	 */
	protected boolean isLoggedIn(){
		SessionManager mgr = SessionManager.getInstance(this);
		return mgr.isLoggedIn();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK for request code 1 closes this screen, and the super
		// call still runs afterward.
		if(requestCode == 1 && 
				resultCode != RESULT_OK){
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs in onCreate, which comes before onStart, so ApiConfig.vendor is loaded before the
		// vendor report reads it.
		ApiConfig.loadVendor(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		getClass().getSimpleName();
		FileLogger.open();
		PinCodeManager.markPaused();		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked before analytics and markResumed, so a screen that finishes here logs no page
		// view and records no resume.
		if (PinCodeManager.isPinDisabled()) {
			finish();
			return;
		}
		FlurryAgent.onEvent(this.getClass().getSimpleName());
		FlurryAgent.onPageView();
		getClass().getSimpleName();
		FileLogger.open();
		PinCodeManager.markResumed();
		if(isLoggedIn() && PinCodeManager.isLocked(this)) {
			ActivityLauncher.startCheckPin(this);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Flurry 统计服务
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		getClass().getSimpleName();
		FileLogger.open();
		// Two guards. The static flag skips the preference read after the first onStart in a
		// process, and the stored flag stops a repeat report after restarts. For example, the
		// first launch logs the event and stores true, and the next process only reads true.
		if (!vendorReported){			
			//检查渠道是否需要发送
			SharedPreferences prefs = getSharedPreferences("vendor_sent", Context.MODE_PRIVATE);
			boolean vendorSent = prefs.getBoolean("vendor_sent", false);
			if (!vendorSent) {
				Map<String, String> eventValues = new HashMap<String, String>();
				eventValues.put("vendor", ApiConfig.vendor);
				FlurryAgent.logEvent("vendor", eventValues);
				//修改状态
				prefs.edit().putBoolean("vendor_sent", true).commit();
			}
			//本进程内不再检查
			vendorReported = true;
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 结束 Flurry 会话
		FlurryAgent.onEndSession(this);
		getClass().getSimpleName();
		FileLogger.open();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each call makes a new bar and replaces the previous one.
		titleBar = new NavigatorBar(this);
	}
}
