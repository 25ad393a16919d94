package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.network.model.ProblemItem;

/**
 * Sends a favor action on a row to the activity.
 */
final class ClinicProblemsSelectCallback implements me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener {

	ClinicProblemsSelectCallback(ClinicProblemsActivity clinicProblemsActivity) {
		this.activity = clinicProblemsActivity;
	}
    final ClinicProblemsActivity activity;

	@Override
    public void onFavor(ProblemItem problem) {
		activity.favorProblem(problem);
	}
}
