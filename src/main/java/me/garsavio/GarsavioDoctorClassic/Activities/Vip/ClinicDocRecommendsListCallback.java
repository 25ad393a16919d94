/*
 * Handles one page of the recommendation list in editPanel. A reply of exactly 21 items means
 * another page exists: the activity's clickable flag is set, item index 20 is dropped and
 * load-more stays on, while a shorter reply turns load-more off. The page then replaces or extends
 * askPayView, and showRecommendResult and stopRecommendLoading are called in that order.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsListCallback implements ResponseListener {

    final ClinicDocRecommendsActivity activity;
    /**
     * True for a load-more request. It decides whether a page is appended or replaces the list,
     * and whether an error shows as a toast or as a panel error.
     */
    final boolean append;

    ClinicDocRecommendsListCallback(ClinicDocRecommendsActivity clinicDocRecommendsActivity, boolean append) {
        this.activity = clinicDocRecommendsActivity;
        this.append = append;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        // A failed first page puts the panel in its error state. A failed extra page keeps the
        // shown rows, shows a toast and disables adapter selection before refreshing the list.
        if (!this.append) {
            this.activity.editPanel.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        } else {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
            this.activity.recommendAdapter.setSelectable(false);
            ((BaseAdapter) this.activity.editPanel.getListView().getAdapter()).notifyDataSetChanged();
        }
        ClinicDocRecommendsActivity.stopRecommendLoading(this.activity);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList data = (ArrayList) result.getData();
        if (!this.append) {
            // Load-more is switched on for every first page and switched off again below if this
            // page is the last.
            this.activity.editPanel.getListView().setPullLoadEnabled(true);
        }
        if (data == null) {
            onError(request, null);
            return;
        }
        // 21 items means there is another page; the extra item is dropped
        this.activity.clickable = data.size() == 21;
        if (this.activity.clickable) {
            data.remove(20);
        } else {
            // With no next page, load-more on the list is turned off so no more loads are
            // triggered.
            this.activity.editPanel.getListView().setPullLoadEnabled(false);
        }
        if (!this.append) {
            this.activity.askPayView = data;
        } else if (data != null) {
            this.activity.askPayView.addAll(data);
        }
        ClinicDocRecommendsActivity.showRecommendResult(this.activity, this.append);
        ClinicDocRecommendsActivity.stopRecommendLoading(this.activity);
    }
}
