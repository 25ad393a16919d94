/*
 * Handles the response to removing a channel subscription from the detail screen. Either outcome
 * first dismisses the progress dialog with id 4117, then shows a toast. Only a result whose
 * subscribed flag is true counts as success, and only then does the screen switch to its
 * not-subscribed layout.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeResult;

final class ChannelInfoDetailDeleteCallback implements ResponseListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailDeleteCallback(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        // The dialog is dismissed before anything else in both callbacks, so it is gone whichever
        // way the response turns out.
        this.activity.dismissDialog(4117);
        Toast.makeText(this.activity, this.activity.getString(R.string.delete_subscription_failure), Toast.LENGTH_SHORT).show();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        this.activity.dismissDialog(4117);
        ChannelSubscribeResult subscribeResult = (ChannelSubscribeResult) result.getData();
        // A false subscribed flag is reported with the same delete-failure toast as a transport
        // error, and both layouts stay as they are.
        if (!subscribeResult.subscribed) {
            Toast.makeText(this.activity, this.activity.getString(R.string.delete_subscription_failure), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.delete_subscription_success), Toast.LENGTH_SHORT).show();
        // The two layouts swap.
        this.activity.noSubscribedLayout.setVisibility(View.VISIBLE);
        this.activity.subscribedLayout.setVisibility(View.GONE);
    }
}
