/*
 * Favor handler for search results. A favor tap on a result passes that problem to
 * ProblemSearchActivity.startLoginForSearch and sends nothing itself.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class ProblemSearchResultListener implements OnFavorListener {
    final ProblemSearchActivity activity;

    ProblemSearchResultListener(ProblemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFavor(ProblemItem problem) {
        ProblemSearchActivity.startLoginForSearch(activity, problem);
    }
}
