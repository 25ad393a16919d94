/*
 * Receives the disease-detail response for the activity's problem list. Both outcomes return the
 * list to the IDLE load state and install a row click listener. On error, NearbyItemClickListener
 * is installed. On success, the ConditionDetail goes to the list's DiseaseAdapter, its specialties
 * are appended to doctorNames, and a RecommendItemClickListener is built from the detail, the
 * adapter and the adapter's row count.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DiseaseLoadCallback implements ResponseListener {
    final DiseaseDetailActivity activity;

    DiseaseLoadCallback(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        activity.problemList.setState(LoadState.IDLE);
        ListView listView = activity.problemList.getListView();
        listView.setOnItemClickListener(new NearbyItemClickListener(this));
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        ConditionDetail detail = (ConditionDetail) result.getData();
        if (detail == null) {
            // A result with no data is handled like a failure, so the list still leaves its
            // loading state and gets the fallback row handling.
            onError(request, (Exception) null);
            return;
        }

        activity.problemList.setState(LoadState.IDLE);
        DiseaseAdapter adapter = (DiseaseAdapter) activity.problemList.getListView().getAdapter();
        adapter.setDisease(detail);
        ArrayList<String> specialties = detail.getSpecialties();
        activity.doctorNames.addAll(specialties);
        // The count is read after setDisease and becomes the listener's headerCount threshold.
        int rowCount = adapter.getRowCount();
        activity.problemList.getListView().setOnItemClickListener(new RecommendItemClickListener(this, detail, adapter, rowCount));
    }
}
