package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

/**
 * Shows search results, or a web-search fallback when nothing matches.
 */
final class ProblemSearchCallback implements ResponseListener {
    final ProblemSearchActivity activity;

    ProblemSearchCallback(ProblemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        activity.resultLayout.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList<ProblemItem> problems = (ArrayList)result.getData();
        // A null list is treated like a network error.
        if (problems == null) {
            onError(request, null);
        } else if (problems.size() > 0) {
            activity.resultAdapter.addSection("", problems);
            activity.resultAdapter.notifyDataSetChanged();
            activity.resultLayout.setState(LoadState.IDLE);
        } else {
        	// Zero results show the web-search view and hide the list; 0 is VISIBLE and 8 is GONE.
        	activity.findViewById(R.id.baidu_view).setVisibility(0);
        	activity.findViewById(R.id.list_part).setVisibility(8);
        	activity.findViewById(R.id.baidu_search).setOnClickListener(new BaiduSearchClickListener(this));
        }
    }
}
