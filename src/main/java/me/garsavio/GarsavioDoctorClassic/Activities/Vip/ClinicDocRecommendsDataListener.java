/*
 * Adapter favor callback: when a row's favor action fires, it passes the chosen ProblemItem and
 * the held activity to the static ClinicDocRecommendsActivity.requestFavorProblem.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

/**
 * ClinicDocRecommendsActivity
 */
final class ClinicDocRecommendsDataListener implements OnFavorListener {

    final ClinicDocRecommendsActivity activity;

    ClinicDocRecommendsDataListener(ClinicDocRecommendsActivity clinicDocRecommendsActivity) {
        this.activity = clinicDocRecommendsActivity;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener
    public final void onFavor(ProblemItem problem) {
        ClinicDocRecommendsActivity.requestFavorProblem(this.activity, problem);
    }
}
