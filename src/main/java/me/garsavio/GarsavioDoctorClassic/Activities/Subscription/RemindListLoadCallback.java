/*
 * Handles a page of reminders for the remind list screen. A loadMore flag fixed at construction
 * chooses between appending the page and replacing the list. When the merged list is empty, the
 * screen hides the reminders, shows the channel list and the add button, and requests channels
 * only if none are cached. The size of the returned page decides whether further load-more stays
 * enabled.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ShortNewsItem;

final class RemindListLoadCallback implements ResponseListener {
    final RemindListActivity activity;
    /**
     * When true, results are appended to remindItems and the refresh indicator is left alone. When
     * false, remindItems is cleared first, the refresh is finished and lastRefreshTime is stamped.
     */
    final boolean loadMore;

    RemindListLoadCallback(RemindListActivity context, boolean z) {
        this.activity = context;
        this.loadMore = z;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        this.activity.remindListHelper.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        this.activity.remindAdapter.setSelectable(false);
        // On error the existing remindItems are kept, selection is turned off, and only a
        // non-loadMore request finishes the refresh.
        if (!this.loadMore) {
            this.activity.remindListHelper.getListView().finishRefresh();
        }
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList<ShortNewsItem> remindList = (ArrayList) result.getData();
        if (remindList == null) {
            onError(request, null);
            return;
        }
        if (!this.loadMore) {
            this.activity.remindItems.clear();
        }
        this.activity.remindItems.addAll(remindList);
        if (this.activity.remindItems.size() > 0) {
            this.activity.remindListHelper.setState(LoadState.IDLE);
            this.activity.remindAdapter.clearSections();
            this.activity.remindAdapter.addSection("", this.activity.remindItems);
        } else {
            // No reminders: show the channel list instead
            this.activity.remindAdapter.clearSections();
            this.activity.remindListHelper.setState(LoadState.IDLE);
            this.activity.remindListContainer.setVisibility(View.GONE);
            this.activity.channelListContainer.setVisibility(View.VISIBLE);
            this.activity.addChannelButton.setVisibility(View.VISIBLE);
            // Channels already held by the activity are shown directly; an empty channel list
            // triggers a new channel request instead.
            if (this.activity.channelItems.size() == 0) {
                RemindListActivity.loadChannelList(this.activity);
            } else {
                RemindListActivity.showChannels(this.activity);
            }
        }
        // A short page means the end has been reached. For example, if pageSize is 20 and 12
        // arrive, load-more is turned off.
        if (remindList.size() < RemindListActivity.pageSize) {
            this.activity.remindAdapter.setClickable(false);
            this.activity.remindListHelper.getListView().setPullLoadEnabled(false);
        } else {
            this.activity.remindAdapter.setClickable(true);
            this.activity.remindListHelper.getListView().setPullLoadEnabled(true);
        }
        // Selection is turned off on every successful page, and the adapter the list view actually
        // holds is notified so the rebuilt sections are drawn.
        this.activity.remindAdapter.setSelectable(false);
        ((BaseAdapter) this.activity.remindListHelper.getListView().getAdapter()).notifyDataSetChanged();
        if (!this.loadMore) {
            // The timestamp is set only for a replacing load, so appending a page does not count
            // as a refresh.
            this.activity.lastRefreshTime = System.currentTimeMillis();
            this.activity.remindListHelper.getListView().finishRefresh();
        }
    }
}
