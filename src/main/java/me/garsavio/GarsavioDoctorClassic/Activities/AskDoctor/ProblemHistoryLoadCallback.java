/*
 * Applies one page of history results to the list, replacing it when append is false and adding to
 * it when append is true. It shares static state with ProblemHistoryActivity: cachedItems holds
 * every loaded entry, and useCache records whether more pages remain, which the adapter's has-more
 * flag mirrors. Both outcomes end by finishing the pull refresh and re-enabling the title bar's
 * right button.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.widget.Toast;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;

final class ProblemHistoryLoadCallback implements ResponseListener {
    final ProblemHistoryActivity activity;
    final boolean append;

    ProblemHistoryLoadCallback(ProblemHistoryActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        // A failed fresh load puts the list into its error state. A failed append keeps the rows
        // already shown and only shows a toast.
        if (!append) {
            activity.listLayout.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        } else {
            Toast.makeText(activity, R.string.list_history_failed, Toast.LENGTH_SHORT).show();
        }
        activity.titleBar.setRightButtonEnabled(true);
        activity.adapter.setLoading(false);
        ProblemHistoryActivity.finishListRefresh(activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(ApiRequest request, ApiResult result) {
        LinkedList<Appointment> items = (LinkedList)result.getData();
        int count = items.size();
        // useCache stays true only when the page has more than 20 items, for example 21. With 20
        // or fewer items this is the last page, so pull-to-load is turned off.
        ProblemHistoryActivity.useCache = true;
        if (count <= 20) {
            ProblemHistoryActivity.useCache = false;
            activity.listLayout.getListView().setPullLoadEnabled(false);
        } else {
            // An extra item beyond the page size means more pages exist; it is not shown
            int needPop = count - 1;
            // Removing index count-1 drops the last item, so 21 fetched items become 20 shown
            // rows.
            items.remove(needPop);
            ProblemHistoryActivity.advancePageOffset(activity);
        }
        // A fresh load makes this page the new cache and the adapter's only section. An append
        // adds the page to the cache and adds it to the adapter as an extra section.
        if (!append) {
            activity.adapter.clearSections();
            ProblemHistoryActivity.cachedItems = items;
            activity.adapter.addSection("", ProblemHistoryActivity.cachedItems);
            activity.adapter.setHasMore(ProblemHistoryActivity.useCache);
            activity.adapter.setLoading(false);
            activity.listLayout.getListView().requestLayout();
        } else {
            // An append requires an earlier fresh load to have set cachedItems.
            ProblemHistoryActivity.cachedItems.addAll(items);
            activity.adapter.addSection("", items);
            activity.adapter.setHasMore(ProblemHistoryActivity.useCache);
            activity.adapter.setLoading(false);
            activity.listLayout.getListView().requestLayout();
        }
        // The empty hint depends on the adapter's total count, so an empty append after earlier
        // pages still leaves the list idle.
        if (activity.adapter.getCount() > 0) {
            activity.listLayout.setState(LoadState.IDLE);
        } else {
            activity.listLayout.setStateWithResId(LoadState.EMPTY, R.string.question_history_empty_hint);
        }
        ProblemHistoryActivity.finishListRefresh(activity);
        activity.titleBar.setRightButtonEnabled(true);
    }
}
