/*
 * Receives the nearby doctors request result and fills the activity's refreshable list. A
 * successful result replaces the list adapter with a new one holding the returned doctors as a
 * single untitled section. It then shows either the list or an empty message. A failure shows an
 * error message instead. Both paths end the pull-to-refresh animation.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.NearbyDoctorAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DoctorsNearbyLoadListener implements ResponseListener {
    final DiseaseDoctorsNearbyActivity activity;

    DoctorsNearbyLoadListener(DiseaseDoctorsNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception ex) {
        this.activity.doctorList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        this.activity.doctorList.getListView().finishRefresh();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult results) {
        // The result data is expected to be a LinkedList; any other type fails the cast.
        LinkedList doctors = ((LinkedList)results.getData());
        NearbyDoctorAdapter adapter = new NearbyDoctorAdapter(this.activity);
        adapter.addSection("", doctors);
        this.activity.doctorList.getListView().setAdapter(adapter);
        if (adapter.getCount() > 0) {
            this.activity.doctorList.setState(LoadState.IDLE);
        }
        else {
            this.activity.doctorList.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }

        this.activity.doctorList.getListView().finishRefresh();
    }
}
