package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsRetryListener implements View.OnClickListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsRetryListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Asking lives in the activity; this listener only forwards the click.
        this.activity.askProblem();
    }
}
