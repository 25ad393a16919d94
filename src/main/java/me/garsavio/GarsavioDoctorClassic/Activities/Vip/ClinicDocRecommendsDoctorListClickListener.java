/*
 * Click handler that logs the FlurryAgent event actionDoctorList and then opens the clinic doctor
 * list for the activity's clinic.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import com.flurry.android.FlurryAgent;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsDoctorListClickListener implements View.OnClickListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsDoctorListClickListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every click is logged first; the launch follows.
        FlurryAgent.logEvent("actionDoctorList");
        // clinicNo and clinicName are read at click time, not when the listener was created.
        ActivityLauncher.startClinicDoctorList(this.activity, this.activity.clinicNo, this.activity.clinicName);
    }
}
