/*
 * Click handler that calls ActivityLauncher.startNearbyPoiType2 with the activity alone; it
 * differs from ReportClickListener only in using type 2.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ShareClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    ShareClickListener(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startNearbyPoiType2(activity);
    }
}
