/*
 * Handles the reply to a channel article page request, in one of two modes fixed at construction.
 * With appendMode false the reply replaces the activity's items and a new adapter is attached;
 * with it true the page is added as another adapter section. Both paths set the pull-to-load
 * switch, the page offset and the list's load state, then end the refresh or load-more gesture
 * that started the request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem2;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;

final class ChannelInfoLoadCallback implements ResponseListener {
    final ChannelInfoListActivity activity;
    final boolean appendMode;

    ChannelInfoLoadCallback(ChannelInfoListActivity activity, boolean appendMode) {
        this.activity = activity;
        this.appendMode = appendMode;
    }

    @Override
    public final void onError(ApiRequest req, Exception e) {
        // A failed first load shows an error state in place of the list; a failed extra page only
        // shows a toast, so rows already loaded stay visible.
        if (!this.appendMode) {
            this.activity.listView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        } else {
            Toast.makeText(this.activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
        }
        // The null check covers an error that arrives before any adapter has been bound.
        if (this.activity.adapter != null) {
            this.activity.adapter.setSelectable(false);
        }
        if (!this.appendMode) {
            this.activity.listView.getListView().finishRefresh();
        } else {
            this.activity.listView.getListView().stopLoadMore();
        }
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList articles = (ArrayList) result.getData();
        int inputSize = articles.size();
        // This static flag doubles as the "has more" value passed to setClickable below. It is
        // shared by every instance of the activity.
        ChannelInfoListActivity.useCompactLayout = true;
        // Eleven or more rows mean another page exists, so the extra last row is dropped and the
        // offset moves on by 10. For example 11 rows keep 10, enable load-more and raise
        // pageOffset from 0 to 10; 7 rows keep all 7 and turn load-more off.
        if (inputSize < 11) {
            ChannelInfoListActivity.useCompactLayout = false;
            this.activity.listView.getListView().setPullLoadEnabled(false);
        }else{
            this.activity.listView.getListView().setPullLoadEnabled(true);
            articles.remove(inputSize-1);//remove last one
            this.activity.pageOffset += 10;
        }
        if (!this.appendMode) {
            this.activity.items = articles;
            if (!articles.isEmpty()) {
                ((NewsItem2)this.activity.items.get(0)).read = true; // First item as read
            }
            this.activity.bindAdapter();
            this.activity.adapter.setClickable(ChannelInfoListActivity.useCompactLayout);
            this.activity.adapter.setSelectable(false);
            this.activity.listView.getListView().setAdapter(this.activity.adapter);
        } else {
            this.activity.items.addAll(articles);
            this.activity.adapter.addSection("", articles);
            this.activity.adapter.setClickable(ChannelInfoListActivity.useCompactLayout);
            this.activity.adapter.setSelectable(false);
            this.activity.listView.getListView().requestLayout();
        }
        // The state follows the adapter's total count, not this page, so an empty extra page
        // leaves the list idle when earlier rows are shown.
        if (this.activity.adapter.getCount() > 0) {
            this.activity.listView.setState(LoadState.IDLE);
        } else {
            this.activity.listView.setState(LoadState.EMPTY, "暂无订阅内容");
        }
        if (!this.appendMode) {
            this.activity.listView.getListView().finishRefresh();
        } else {
            this.activity.listView.getListView().stopLoadMore();
        }
    }
}
