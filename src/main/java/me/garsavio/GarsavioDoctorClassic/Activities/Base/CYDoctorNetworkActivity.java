/*
 * Builds the request queue lazily on first use through getScheduler. getRequestManager and
 * getRequestQueue return it as well, so all three names share one queue. onDestroy stops the queue
 * only if it was ever built.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;

/**
 * Base of the screens that talk to the server: one request queue per activity, stopped when the
 * activity goes, and the loading dialog (id 12309) that subclasses show while a request runs.
 */
public class CYDoctorNetworkActivity extends CYDoctorActivity {
	private DiseaseRequestQueue scheduler;

	public DiseaseRequestQueue getScheduler() {
		if (scheduler == null) {
			scheduler = new DiseaseRequestQueue(this);
		}
		return scheduler;
	}

	/**
	 * Name of the active network ("WIFI", "MOBILE"...), or "none" when there is none.
	 */
	public String getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a missing active network both end in "none".
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null || info.getTypeName() == null ? "none" : info.getTypeName();
	}

	public DiseaseRequestQueue getRequestManager() {
		return getScheduler();
	}

	public DiseaseRequestQueue getRequestQueue() {
		return getScheduler();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Subclasses that override onCreateDialog fall back here through super for id 12309.
		if (id == 12309) {
			return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		// A queue that was never requested is not created just to be stopped.
		if (scheduler != null) {
			scheduler.stop();
		}
		super.onDestroy();
	}
}
