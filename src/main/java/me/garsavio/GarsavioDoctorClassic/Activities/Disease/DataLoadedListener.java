package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import me.garsavio.GarsavioDoctorClassic.adapter.OnFavorListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class DataLoadedListener implements OnFavorListener {
    final DiseaseDetailActivity activity;

    DataLoadedListener(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onFavor(ProblemItem item) {
        // Forwards the problem item whose favour was tapped to the activity, so that handling
        // stays in one place.
        activity.favorProblem(item);
    }
}
