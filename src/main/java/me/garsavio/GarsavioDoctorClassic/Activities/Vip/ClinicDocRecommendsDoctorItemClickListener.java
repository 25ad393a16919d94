/*
 * Row click handler for the recommended-doctor list: it looks up the tapped ClinicDocRecommendItem
 * and opens the doctor detail screen with its docId, a fixed label and its hospital.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDocRecommendItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsDoctorItemClickListener implements AdapterView.OnItemClickListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsDoctorItemClickListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // The adapter item is read at pos - 1, one below the clicked position. Only a
        // ClinicDocRecommendItem found there opens a screen; any other item is ignored.
        Object item = adapterView.getItemAtPosition(pos - 1);
        if (item instanceof ClinicDocRecommendItem) {
            ClinicDocRecommendItem item2 = (ClinicDocRecommendItem) item;
            ActivityLauncher.startDoctorDetail(this.activity, item2.docId, "", "专家建议", "", item2.hospital);
        }
    }
}
