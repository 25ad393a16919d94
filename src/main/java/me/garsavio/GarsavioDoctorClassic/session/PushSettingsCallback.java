/*
 * Applies the push-info response to PushSettingsManager by passing its three push switches to the
 * setters, which also save them. Errors and empty payloads leave the stored values unchanged.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import me.garsavio.GarsavioDoctorClassic.api.request.PushInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PushSettingsCallback implements ResponseListener {

	PushSettingsCallback(PushSettingsManager settings) {
		this.settings = settings;
	}

	@Override
	public void onError(ApiRequest request, Exception exc) {
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		PushInfo pushInfo = (PushInfo) result.getData();
		if (pushInfo != null) {
			settings.setDocPushEnabled(pushInfo.doctorPush);
			settings.setNewsPushEnabled(pushInfo.newsPush);
			settings.setShortNewsPushEnabled(pushInfo.shortNewsPush);
		}
	}

	final PushSettingsManager settings;
}
