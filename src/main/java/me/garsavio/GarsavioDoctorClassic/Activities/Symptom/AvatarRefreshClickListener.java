package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

/**
 * Restores the avatar to its starting state.
 */
final class AvatarRefreshClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarRefreshClickListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final void onClick(View view) {
        AvatarActivity.access$100(activity);
    }
}
