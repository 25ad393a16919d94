/*
 * Receives problem search results for ProblemSearchActivity. A non-empty list is added to the
 * result adapter as one section and the layout goes idle. Null data is treated as an error. An
 * empty list hides the list and shows a web-search panel whose button uses
 * BaiduSearchClickListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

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
        if (problems == null) {
            // The null exception passed here is never read by onError, so this only sets the error
            // state.
            onError(request, null);
        } else if (problems.size() > 0) {
            // No clearSections call comes first, so any earlier sections stay in the adapter.
            activity.resultAdapter.addSection("", problems);
            activity.resultAdapter.notifyDataSetChanged();
            activity.resultLayout.setState(LoadState.IDLE);
        } else {
        	// Zero results show the web-search view and hide the list.
        	activity.findViewById(R.id.baidu_view).setVisibility(View.VISIBLE);
        	activity.findViewById(R.id.list_part).setVisibility(View.GONE);
        	// The click listener receives this callback and reads the query through its activity
        	// field.
        	activity.findViewById(R.id.baidu_search).setOnClickListener(new BaiduSearchClickListener(this));
        }
    }
}
