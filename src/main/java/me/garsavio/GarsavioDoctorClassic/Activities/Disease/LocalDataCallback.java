/*
 * Favor listener that hands the favored ProblemItem to LocalDiseaseDetailActivity.voteProblem, so
 * the voting itself happens in the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class LocalDataCallback implements OnFavorListener {
    final LocalDiseaseDetailActivity activity;

    LocalDataCallback(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFavor(ProblemItem problemItem) {
        activity.voteProblem(problemItem);
    }
}
