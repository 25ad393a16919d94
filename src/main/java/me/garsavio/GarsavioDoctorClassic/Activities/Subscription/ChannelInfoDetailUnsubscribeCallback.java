/*
 * Handles a subscription-change response on the channel detail screen by dismissing the dialog
 * with id 12309 and then toasting failure or success. On a true subscribed flag it also logs a
 * "Subscribe" analytics event with the channel name. It then switches the screen to its subscribed
 * layout directly, without reloading the channel.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeResult;

final class ChannelInfoDetailUnsubscribeCallback implements ResponseListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailUnsubscribeCallback(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        // Both callbacks dismiss the dialog before anything else, so it is gone on every path a
        // response takes.
        this.activity.dismissDialog(12309);
        Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        this.activity.dismissDialog(12309);
        ChannelSubscribeResult subscribeResult = (ChannelSubscribeResult) result.getData();
        // A false flag shows only the failure toast and leaves both layouts unchanged.
        if (!subscribeResult.subscribed) {
            Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // channelInfo must be loaded at this point, because its name is read for the event.
        params.put("title", this.activity.channelInfo.name);
        com.flurry.android.FlurryAgent.logEvent("Subscribe", params);
        Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_success), Toast.LENGTH_SHORT).show();
        // The subscribed layout replaces the other.
        this.activity.noSubscribedLayout.setVisibility(View.GONE);
        this.activity.subscribedLayout.setVisibility(View.VISIBLE);
    }
}
