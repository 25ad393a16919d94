/*
 * Acts on doctorChannelType. Value 2 opens the suggestion screen for a result with code 56269.
 * Value 1, with a non-empty channelInfo url, opens that url with the device id and platform
 * appended and clears the stored survey. Any other value does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;

final class ShareLinkClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
		if (this.activity.doctorChannelType == 2) {
			ActivityLauncher.startSuggestionForResult(this.activity, 1, 56269);
		}
		else if (this.activity.doctorChannelType == 1
			&& !(this.activity.channelInfo == null)
			&& !TextUtils.isEmpty(this.activity.channelInfo.url)) {
				String id = DeviceInfo.getInstance(this.activity).getDeviceId();
				if (TextUtils.isEmpty(id)) {
					id = "empty";
				}
				String query;
				// Example: device id "abc" gives the url followed by
				// "?device_id=abc&platform=android". An empty id is sent as "empty".
				query = String.format("?device_id=%s&platform=android", id);
				ShareUtils.openLink(this.activity, this.activity.channelInfo.url + query);
				SurveyStore.getInstance(this.activity).clearSurvey();
		}
	}

	ShareLinkClickListener(AskDoctorProblemActivity activity) {
		this.activity = activity;
	}

	final AskDoctorProblemActivity activity;
}
