/*
 * Handles the channel list request for the remind list screen, the list that screen falls back to
 * when it has no reminders. On success it stores the items, hands them to the channel adapter and
 * sets IDLE or EMPTY. On an error or a null payload it shows the error state. Both paths finish
 * the pull-to-refresh.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class RemindListDataCallback implements ResponseListener {
    final RemindListActivity activity;

    RemindListDataCallback(RemindListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        this.activity.channelListHelper.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        this.activity.channelListHelper.getListView().finishRefresh();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        // The activity's list is replaced only after the null check, so a failure keeps the
        // previous list.
        ArrayList items = (ArrayList) result.getData();
        if (items == null) {
            onError(request, null);
            return;
        }
        this.activity.channelItems = items;
        this.activity.channelAdapter.setItems(this.activity.channelItems);
        // An empty but non-null list is not an error: it is shown as EMPTY with a fixed message,
        // and the stored list is still replaced.
        if (this.activity.channelItems.size() > 0) {
            this.activity.channelListHelper.setState(LoadState.IDLE);
        } else {
            this.activity.channelListHelper.setState(LoadState.EMPTY, "暂无内容");
        }
        this.activity.channelListHelper.getListView().finishRefresh();
    }
}
