/*
 * Click handler that ignores the view and calls the static
 * ClinicDocRecommendsActivity.openDoctorList with the activity it holds.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsActionClickListener implements View.OnClickListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsActionClickListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onClick(View view) {
        ClinicDocRecommendsActivity.openDoctorList(this.activity);
    }
}
