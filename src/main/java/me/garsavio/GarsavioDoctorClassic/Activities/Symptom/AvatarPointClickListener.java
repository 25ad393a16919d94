/*
 * Runs hitTest with the x and y that AvatarTouchListener last stored from a touch on layer2, in
 * that view's own coordinates.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class AvatarPointClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarPointClickListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final void onClick(View view) {
        AvatarActivity.hitTest(activity, activity.lastSelectedIndex, activity.lastSelectedOffset);
    }
}
