/*
 * Retry handler for the nearby doctors list: shows the loading state, clears the activity's
 * location-ready flag so the earlier fix no longer counts as ready, then asks for doctors again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class DoctorsNearbyRetryListener implements RefreshListener2 {
    final DiseaseDoctorsNearbyActivity activity;

    DoctorsNearbyRetryListener(DiseaseDoctorsNearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        this.activity.doctorList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        this.activity.locationReady = false;
        this.activity.requestDoctors();
    }
}
