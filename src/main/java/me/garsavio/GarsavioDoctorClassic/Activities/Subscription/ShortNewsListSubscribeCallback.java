/*
 * Handles the subscribe response from the short news list screen. Each path dismisses the dialog
 * with id 3 first. An error or a false subscribed flag shows the failure toast and keeps the
 * screen open. On success it logs a "Subscribe" event with the channel name and shows the success
 * toast. It then zeroes the remind list's static lastRefreshTime and closes the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeResult;

final class ShortNewsListSubscribeCallback implements ResponseListener {
    final ShortNewsListActivity activity;

    ShortNewsListSubscribeCallback(ShortNewsListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        this.activity.dismissDialog(3);
        Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        this.activity.dismissDialog(3);
        ChannelSubscribeResult subscribeResult = (ChannelSubscribeResult) result.getData();
        if (!subscribeResult.subscribed) {
            Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("title", this.activity.channelName);
        com.flurry.android.FlurryAgent.logEvent("Subscribe", params);
        Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_success), Toast.LENGTH_SHORT).show();
        // The timestamp is a static field shared with the remind list, so after a successful
        // subscribe that screen reads a refresh time of 0 instead of its last real one.
        RemindListActivity.lastRefreshTime = 0;
        this.activity.finish();
    }
}
