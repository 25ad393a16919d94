/*
 * Click handler that opens the nearby-doctors screen for a disease from
 * LocalDiseaseDetailActivity, passing the stored text and a boolean made from the integer flag.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ActionWithFlagClickListener implements View.OnClickListener {
    final int flag;
    final LocalDiseaseDetailActivity activity;
    final String text;

    ActionWithFlagClickListener(LocalDiseaseDetailActivity activity, String text, int value) {
        this.activity = activity;
        this.text = text;
        this.flag = value;
    }

    @Override
    public final void onClick(View view) {
        // A flag of 0 passes true, and any other value, such as 1, passes false.
        ActivityLauncher.startDiseaseDoctorsNearby(this.activity, this.text, this.flag == 0);
    }
}
