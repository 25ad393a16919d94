/*
 * Favor listener that passes the chosen problem and the owning activity to the static
 * ClinicDoctorProblemsActivity.favorProblem, the same call the choice listener makes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class ClinicDoctorProblemsSelectListener implements OnFavorListener {
	final ClinicDoctorProblemsActivity activity;

	ClinicDoctorProblemsSelectListener(ClinicDoctorProblemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFavor(ProblemItem problem) {
		ClinicDoctorProblemsActivity.favorProblem(this.activity, problem);
	}
}
