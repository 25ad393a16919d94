/*
 * Click handler that starts the screen behind ActivityLauncher.startNearbyPoiType2 from
 * LocalDiseaseDetailActivity, passing only the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class LocalActionDClickListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    LocalActionDClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startNearbyPoiType2(activity);
    }
}
