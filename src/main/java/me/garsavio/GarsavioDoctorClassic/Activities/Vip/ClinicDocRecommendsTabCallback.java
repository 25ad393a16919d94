/*
 * Handles one page of the problem list shown in problemPanel. A reply of exactly 21 items marks a
 * further page: the shared clickable flag is set, item index 20 is dropped and load-more stays on,
 * while a shorter reply turns load-more off. The page then replaces or extends
 * pullToRefreshListView, and showProblemResult and stopProblemLoading are called in that order.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsTabCallback implements ResponseListener {

    final ClinicDocRecommendsActivity activity;
    /**
     * True when this callback serves a load-more request. It picks appending over replacing, and a
     * toast over a full-panel error.
     */
    final boolean append;

    ClinicDocRecommendsTabCallback(ClinicDocRecommendsActivity clinicDocRecommendsActivity, boolean append) {
        this.activity = clinicDocRecommendsActivity;
        this.append = append;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        if (!this.append) {
            // A failed first load shows the panel error state. A failed extra page keeps the
            // existing rows, shows a toast and turns off selection on the ProblemListAdapter3
            // before refreshing it.
            this.activity.problemPanel.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        } else {
            Toast.makeText(this.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
            ((ProblemListAdapter3) this.activity.problemPanel.getListView().getAdapter()).setSelectable(false);
            ((BaseAdapter) this.activity.problemPanel.getListView().getAdapter()).notifyDataSetChanged();
        }
        ClinicDocRecommendsActivity.stopProblemLoading(this.activity);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList data = (ArrayList) result.getData();
        if (!this.append) {
            this.activity.problemPanel.getListView().setPullLoadEnabled(true);
        }
        if (data == null) {
            // A null payload is handled as an error with a null exception, after load-more was
            // already re-enabled above for a first page.
            onError(request, null);
            return;
        }
        // 21 items means there is another page; the extra item is dropped
        this.activity.clickable = data.size() == 21;
        if (this.activity.clickable) {
            data.remove(20);
        } else {
            this.activity.problemPanel.getListView().setPullLoadEnabled(false);
        }
        if (!this.append) {
            // A first page replaces the problem list; later pages are appended.
            this.activity.pullToRefreshListView = data;
        } else if (data != null) {
            this.activity.pullToRefreshListView.addAll(data);
        }
        ClinicDocRecommendsActivity.showProblemResult(this.activity, this.append);
        ClinicDocRecommendsActivity.stopProblemLoading(this.activity);
    }
}
