/*
 * Click handler that ignores the clicked view and calls ActivityLauncher.startClinicTerms, passing
 * the activity it was built with as the starting context.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * AskChoosedDocPayActivity
 */
final class AskChoosedDocPayClickListener implements View.OnClickListener {

    final AskChoosedDocPayActivity activity;

    AskChoosedDocPayClickListener(AskChoosedDocPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startClinicTerms(this.activity);
    }
}
