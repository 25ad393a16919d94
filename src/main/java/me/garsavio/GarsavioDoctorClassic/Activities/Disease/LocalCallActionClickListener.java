/*
 * Click handler that starts the screen behind ActivityLauncher.startNearbyPoiType1 from
 * LocalDiseaseDetailActivity, passing only the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class LocalCallActionClickListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    LocalCallActionClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startNearbyPoiType1(activity);
    }
}
