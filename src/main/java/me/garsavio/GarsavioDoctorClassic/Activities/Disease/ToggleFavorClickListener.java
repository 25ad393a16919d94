/*
 * Click handler that calls ActivityLauncher.startDiseaseDoctorsNearby with a name fixed at
 * construction.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ToggleFavorClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;
    final String name;
    /**
     * Only 0 is special: it passes true, and any other value, such as 1 or −1, passes false.
     */
    final int mode;

    ToggleFavorClickListener(DiseaseDetailActivity diseaseDetailActivity, String name, int mode) {
        this.activity = diseaseDetailActivity;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.startDiseaseDoctorsNearby(activity, name, mode == 0);
    }
}
