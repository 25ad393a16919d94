/*
 * Receives the answer to a disease list request and updates the screen. A result with data
 * re-enables the gender, age and add-area buttons and shows the other symptoms. It then refills
 * the list with the returned conditions and sets the idle or empty state. An error, or a result
 * without data, leaves add-area disabled and shows the error state. Both paths end by finishing
 * the list's refresh.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.widget.BaseAdapter;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomsResult;

final class DiseaseLoadCallback implements ResponseListener {
    final PossibleDiseaseListActivity activity;

    DiseaseLoadCallback(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    @Override
    public final void onError(ApiRequest apirequest, Exception exception) {
        activity.findViewById(R.id.gender_button).setEnabled(true);
        activity.findViewById(R.id.set_age_button).setEnabled(true);
        // After a failure add_area stays disabled, while gender and age stay usable, and changing
        // either one reloads the list.
        activity.findViewById(R.id.add_area).setEnabled(false);
        activity.stateView.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        activity.stateView.getListView().finishRefresh();
    }

    @Override
    public final void onResult(ApiRequest apirequest, ApiResult apiresult) {
        SymptomsResult symptomsresult = (SymptomsResult) apiresult.getData();
        if (symptomsresult == null) {
            // A result whose data is missing is handled as an error, with a null exception.
            onError(apirequest, null);
            return;
        }
        activity.findViewById(R.id.gender_button).setEnabled(true);
        activity.findViewById(R.id.set_age_button).setEnabled(true);
        activity.findViewById(R.id.add_area).setEnabled(true);
        PossibleDiseaseListActivity.showOtherSymptoms(activity, symptomsresult.otherSymptoms);
        // Old sections are cleared first, so the list holds only this result's conditions, in one
        // section with an empty title.
        activity.diseaseAdapter.clearSections();
        activity.diseaseAdapter.addSection("", symptomsresult.conditions);
        ((BaseAdapter) activity.stateView.getListView().getAdapter()).notifyDataSetChanged();
        if (activity.diseaseAdapter.getCount() > 0) {
            activity.stateView.setState(LoadState.IDLE);
        } else {
            activity.stateView.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
        // Reached on both the idle and the empty path, so the list's refresh always finishes.
        activity.stateView.getListView().finishRefresh();
    }
}
