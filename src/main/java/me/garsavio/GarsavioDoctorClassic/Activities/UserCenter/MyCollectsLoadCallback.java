/*
 * Handles a page of favourite news. The activity's newsLoading flag marks a load-more request:
 * when it is set the page is appended, otherwise it replaces the list. newsOffset advances by the
 * count received, and pull loading is turned off once a page comes back short.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchNewsAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class MyCollectsLoadCallback implements ResponseListener {
    final MyCollectsActivity activity;

    MyCollectsLoadCallback(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        // A failed first load shows an error state in the list; a failed load-more keeps the shown
        // items, shows a toast and ends the load-more state.
        if (!activity.newsLoading) {
            activity.newsList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed2);
        } else {
            Toast.makeText(activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
            activity.newsList.getListView().stopLoadMore();
        }
        activity.newsAdapter.setClickable(false);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList temp = (ArrayList) result.getData();

        // Load-more appends to the existing items; a fresh load clears them first, so older
        // entries are dropped.
        if (activity.newsLoading) {
            activity.newsItems.addAll(temp);
            activity.newsList.getListView().stopLoadMore();
        } else {
            activity.newsItems.clear();
            activity.newsItems.addAll(temp);
        }
        activity.newsAdapter = (SearchNewsAdapter) activity.newsList.getListView().getAdapter();
        activity.newsAdapter.clearSections();
        activity.newsAdapter.addSection("", activity.newsItems);

        int count = temp.size();
        // A page shorter than newsPageSize is treated as the last one: with a page size of 20 and
        // 7 items returned, pull loading is disabled and newsOffset grows by 7.
        if (count < activity.newsPageSize) {
            MyCollectsActivity.clearNewsFirstPage(activity);
            activity.newsList.getListView().setPullLoadEnabled(false);
        }
        activity.newsOffset += count;
        activity.newsAdapter.setClickable(false);
        // On a short page clearNewsFirstPage has already run above, so newsFirstPage is read here
        // after any change it makes.
        activity.newsAdapter.setSelectable(activity.newsFirstPage);
        activity.newsList.getListView().requestLayout();

        if(activity.newsItems.size() == 0) {
            activity.newsList.setState(LoadState.EMPTY, "");
            ((RelativeLayout) (activity.newsTabView.findViewById(R.id.no_info_bkg))).setVisibility(View.VISIBLE);
        } else {
            activity.newsList.setState(LoadState.IDLE);
        }

    }
}
