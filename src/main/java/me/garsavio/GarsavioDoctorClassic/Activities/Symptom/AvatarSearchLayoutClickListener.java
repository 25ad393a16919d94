/*
 * Click handler bound to an AvatarActivity that starts the knowledge search with the scope
 * "symptom".
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * The search bar of the body map opens the knowledge search limited to symptoms.
 */
final class AvatarSearchLayoutClickListener implements View.OnClickListener {
    final AvatarActivity activity;

    AvatarSearchLayoutClickListener(AvatarActivity avataractivity) {
        this.activity = avataractivity;
    }

    public final void onClick(View view) {
        ActivityLauncher.startInputSearchKnowledge(activity, "symptom");
    }
}
