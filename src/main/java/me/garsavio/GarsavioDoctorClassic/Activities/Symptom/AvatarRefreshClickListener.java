package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

/**
 * Opens the list of all symptoms for the current gender.
 */
final class AvatarRefreshClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarRefreshClickListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final void onClick(View view) {
        AvatarActivity.showAllSymptoms(activity);
    }
}
