/*
 * Applies the subscription list reply to MySubscriptionActivity. The data is stored in the
 * activity's subscriptions field, then pushed to the shared adapter with the list builder set to
 * idle. When the data is null, it is reported through onError as a load failure instead.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelInfoItem;

final class SubscriptionLoadCallback implements ResponseListener {

    final MySubscriptionActivity activity;

    SubscriptionLoadCallback(MySubscriptionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        activity.listViewBuilder.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The field is assigned before the null check, so a null reply also replaces any earlier
        // list in subscriptions with null.
        activity.subscriptions = (ArrayList<ChannelInfoItem>)result.getData();
        if(activity.subscriptions == null) {
            onError(request, null);
        }
        else {
            // adapter is a static field of the activity.
            MySubscriptionActivity.adapter.setItems(activity.subscriptions);
            activity.listViewBuilder.setState(LoadState.IDLE);
        }
    }
}
