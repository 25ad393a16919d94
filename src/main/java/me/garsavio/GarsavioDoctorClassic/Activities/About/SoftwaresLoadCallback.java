/*
 * Receives the recommended-apps response and moves the activity's list builder to its final state.
 * Failure sets an error state; an empty result sets an empty state; otherwise the builder goes
 * idle with a new adapter that holds the apps in one untitled section.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.RecommendApp;

final class SoftwaresLoadCallback implements ResponseListener {
    final SoftwaresActivity activity;

    SoftwaresLoadCallback(SoftwaresActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        activity.stateView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // The result data must be a non-null LinkedList of RecommendApp for the cast and the size
        // check below.
        LinkedList<RecommendApp> array = (LinkedList<RecommendApp>) result.getData();
        if (array.size() > 0) {
            // The activity is passed twice: once as the owner the adapter uses for the image
            // loader, once as its context.
            SoftwareListAdapter adapter = new SoftwareListAdapter(activity, activity);
            adapter.addSection("", array);
            activity.stateView.getListView().setAdapter(adapter);
            activity.stateView.setState(LoadState.IDLE);
        } else {
            activity.stateView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }
}
