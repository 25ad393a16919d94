/*
 * Starts the activity's search on click by calling onSearchRequested, the same call
 * SymptomSearchClickListener makes for the symptom list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class AvatarSearchClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarSearchClickListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final void onClick(View view) {
        activity.onSearchRequested();
    }
}
