/*
 * Favor listener that forwards a tapped ProblemItem to the disease-detail activity's likeProblem,
 * so the activity does all the liking work.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class DiseaseResultListener implements OnFavorListener {
    final AskDocNodeDiseaseDetailActivity activity;

    DiseaseResultListener(AskDocNodeDiseaseDetailActivity host) {
        this.activity = host;
    }

    @Override
    public final void onFavor(ProblemItem item) {
        this.activity.likeProblem(item);
        return;
    }
}
