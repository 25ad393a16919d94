/*
 * Row click handler for the problem list: a tapped ProblemItem opens the paid-problem screen with
 * its problemId and the activity's clinicNo.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsItemClickListener implements AdapterView.OnItemClickListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsItemClickListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        // The adapter item is read at pos - 1, one below the clicked position. Only a ProblemItem
        // found there is acted on; any other item is ignored.
        Object item = adapterView.getItemAtPosition(pos - 1);
        if (item instanceof ProblemItem) {
            ProblemItem item2 = (ProblemItem) item;
            boolean isPaid = item2.isPaid;
            ActivityLauncher.startPaidProblemWithStatus(this.activity, item2.problemId, this.activity.clinicNo, 0, false);
        }
    }
}
