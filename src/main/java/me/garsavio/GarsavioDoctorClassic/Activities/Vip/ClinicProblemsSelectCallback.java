/*
 * Favor listener for the adapter that passes each ProblemItem it reports, unchanged, to
 * ClinicProblemsActivity.requestFavor.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class ClinicProblemsSelectCallback implements me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener {

	ClinicProblemsSelectCallback(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onFavor(ProblemItem problem) {
		activity.requestFavor(problem);
	}
}
