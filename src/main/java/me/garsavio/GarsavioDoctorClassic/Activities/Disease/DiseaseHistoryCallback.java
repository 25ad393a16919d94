/*
 * Fills DiseaseDetailActivity's related list from a history request. A null list puts the list
 * into its error state, and a non-empty list is added to the adapter. An empty list hides the list
 * part and shows a search panel instead.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DiseaseHistoryCallback implements ResponseListener {
    final DiseaseDetailActivity activity;

    DiseaseHistoryCallback(DiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception ex) {
        activity.searchList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The result data must be an ArrayList, because the cast throws on any other type.
        ArrayList list = (ArrayList) result.getData();
        if (list == null) {
            // A null list is routed through onError, so the list shows the same failure state as a
            // network error.
            onError(request, null);
        } else if (list.size() > 0) {
            // The items are added under an empty section title. The adapter is then notified and
            // the loading state is set back to idle.
            activity.relatedAdapter.addSection("", list);
            activity.relatedAdapter.notifyDataSetChanged();
            activity.searchList.setState(LoadState.IDLE);
        } else {
            // The list part is swapped for the search panel.
            activity.findViewById(R.id.baidu_view).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.list_part).setVisibility(View.GONE);
            // The search button's listener is built from this callback rather than from the
            // activity.
            activity.findViewById(R.id.baidu_search).setOnClickListener(new BaiduSearchClickListener(this));
        }
    }
}
