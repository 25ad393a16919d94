/*
 * Handles the outcome of an auto-login request. On failure it schedules another attempt on the
 * main-thread handler with a doubling delay. On success it resets that delay, may preload the
 * stored image URL, and tells SessionManager to refresh the login. The request queue is stopped in
 * both cases.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class AutoLoginCallback implements ResponseListener {
	AutoLoginCallback(AutoLoginManager aAutoLoginManager) {
		this.parent = aAutoLoginManager;
	}

	@Override
	public void onError(ApiRequest request, Exception exc) {
		// The current delay is used before it is doubled. Starting from 30, retries come after 30,
		// 60, 120 seconds and so on, until the delay is held at 3600.
		AutoLoginManager.handler.postDelayed(new AutoLoginRetryTask(this), AutoLoginManager.retryDelay * 1000L);
		AutoLoginManager.retryDelay *= 2;
		if (AutoLoginManager.retryDelay > 3600) {
			AutoLoginManager.retryDelay = 3600;
		}
		parent.requestQueue.stop();
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		if (!TextUtils.isEmpty(PushSettingsManager.getInstance(parent.context).getUserPhone()) && !PushSettingsManager.getInstance(parent.context).isPhoneVerified()) {
			ImageLoader.getInstance(parent.context).preload(PushSettingsManager.getInstance(parent.context).getUserPhone());
		}
		// Resetting the delay means the next failure starts again from 30 seconds.
		AutoLoginManager.retryDelay = 30;
		parent.requestQueue.stop();
		SessionManager.getInstance(parent.context).refreshLogin(true);
	}

	final AutoLoginManager parent;
}
