/*
 * Receives the result of the subscription list request for the add-subscriptions screen. It stores
 * the returned list on the activity, feeds it to the adapter and sets the list's load state. Both
 * the success path and the error path end by finishing the pull-to-refresh.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class AddSubscriptionsLoadCallback implements ResponseListener {
    final AddSubscriptionsActivity activity;

    AddSubscriptionsLoadCallback(AddSubscriptionsActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        this.activity.listView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        this.activity.listView.getListView().finishRefresh();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        this.activity.subscriptions = (ArrayList) result.getData();
        // A null payload is treated as a failure and routed through onError, so the error state is
        // shown; by then the activity's field already holds null.
        if (this.activity.subscriptions == null) {
            onError(request, null);
            return;
        }
        this.activity.adapter.setItems(this.activity.subscriptions);
        if (this.activity.subscriptions.size() > 0) {
            this.activity.listView.setState(LoadState.IDLE);
        } else {
            this.activity.listView.setState(LoadState.EMPTY, "暂无订阅内容");
        }
        this.activity.listView.getListView().finishRefresh();
    }
}
