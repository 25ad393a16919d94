/*
 * Click handler for a recommended feed. It logs a ClickRecommendedFeed analytics event with the
 * source page and the channel title, then picks the screen to open from the activity's
 * channelType.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class AskCompleteFeedClickListener implements View.OnClickListener {
	AskCompleteFeedClickListener(AskDocViaPhoneResponseActivity activity) {
		this.activity = activity;

	}

	final AskDocViaPhoneResponseActivity activity;

	@Override
	public final void onClick(View v) {
		HashMap params = new HashMap();
		params.put("from", "AskCompletePage");
		params.put("title", this.activity.channelName);
		FlurryAgent.logEvent("ClickRecommendedFeed", params);
		// Type "d" opens the channel info list with false, and "c" opens the short news list with
		// true. Any other type only shows a toast. channelType must not be null, because equals is
		// called on it.
		if (this.activity.channelType.equals("d")) {
			ActivityLauncher.startChannelInfoList(this.activity,
					this.activity.channelId, this.activity.channelName, false);
		} else if (this.activity.channelType.equals("c")) {
			ActivityLauncher.startShortNewsList(this.activity,
					this.activity.channelId, this.activity.channelName, true);
		} else {
			Toast.makeText(this.activity, "暂不支持查看该订阅,请更新最新版",
					Toast.LENGTH_SHORT).show();
		}
	}
}
