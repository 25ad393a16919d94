/*
 * Holds the credentials and logs in again through LoginRequest when needed. tryAutoLogin does
 * nothing unless both username and password are non-empty. It sends a request only when the stored
 * last login time is at least two days old or SessionManager reports no login. AutoLoginCallback
 * and AutoLoginRetryTask share the static delay and handler declared here.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.api.request.LoginRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DateUtils2;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;

public final class AutoLoginManager {
	public AutoLoginManager(Context context_) {
		context = context_;
	}

	final void tryAutoLogin() {
		if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(username)) {
			SharedPreferences preferences = context.getSharedPreferences("autologin", Context.MODE_PRIVATE);
			// log in again when the last login is two days old or the session is gone
			if (DateUtils2.now() - preferences.getLong("last_login_time", 0) >= 172800000 || !SessionManager.getInstance(context).isLoggedIn()) {
				// A new queue is made for each attempt, and AutoLoginCallback stops it once the
				// response arrives.
				requestQueue = new DiseaseRequestQueue(context.getApplicationContext());
				requestQueue.enqueue(new LoginRequest(username, password, DeviceInfo.getInstance(context.getApplicationContext()).getDeviceId(), new AutoLoginCallback(this)));
			}
		}
	}

	public void login(String username_, String password_) {
		username = username_;
		password = password_;
		tryAutoLogin();
	}

	/**
	 * The number of seconds before the next retry. It is shared by all instances, doubled on each
	 * failure and set back to 30 on success.
	 */
	static int retryDelay = 30;
	/**
	 * Bound to the main looper, so scheduled retries run on the UI thread.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());
	DiseaseRequestQueue requestQueue = null;
	Context context = null;
	private String username = "";
	private String password = "";
}
