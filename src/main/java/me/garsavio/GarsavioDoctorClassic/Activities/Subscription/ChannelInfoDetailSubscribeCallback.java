/*
 * Handles the subscribe response on the channel detail screen. Both paths first dismiss the dialog
 * with id 12309. A transport error or a false subscribed flag shows the failure toast. Success
 * logs a "Subscribe" analytics event titled with the channel name, shows the success toast and
 * reloads the channel detail.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeResult;

final class ChannelInfoDetailSubscribeCallback implements ResponseListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailSubscribeCallback(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        this.activity.dismissDialog(12309);
        Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        this.activity.dismissDialog(12309);
        ChannelSubscribeResult subscribeResult = (ChannelSubscribeResult) result.getData();
        if (!subscribeResult.subscribed) {
            Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // channelInfo must already be loaded, since its name labels the analytics event.
        params.put("title", this.activity.channelInfo.name);
        com.flurry.android.FlurryAgent.logEvent("Subscribe", params);
        Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_success), Toast.LENGTH_SHORT).show();
        // The layouts are not switched here; the screen is refreshed by reloading the channel
        // detail from the server instead.
        this.activity.loadChannelInfo();
    }
}
