/*
 * Chooses the screen that follows the splash and finishes the splash before starting it. A first
 * install opens the start guide, a verified phone opens the loaded-image screen, and any other
 * case opens the tab host.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.Intent;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.PushSettingsManager;

final class WelcomeNavigateTask implements Runnable {
    final WelcomeInitTask task;

    WelcomeNavigateTask(WelcomeInitTask welcomeInitTask) {
        this.task = welcomeInitTask;
    }

    public final void run() {
        // A splash screen the user has already left opens nothing.
        if (this.task.activity.isFinishing()) {
            return;
        }
        this.task.activity.finish();
        PushSettingsManager pushSettingsManager = PushSettingsManager.getInstance(this.task.activity);
        // The checks run in order, so a first install opens the guide even when the phone is also
        // verified.
        if (pushSettingsManager.isFirstInstall()) {
            this.task.activity.startActivity(new Intent(this.task.activity, StartGuideActivity.class));
        } else if (pushSettingsManager.isPhoneVerified()) {
            this.task.activity.startActivity(new Intent(this.task.activity, ShowLoadedImageActivity.class));
        } else {
            ActivityLauncher.startTabHost(this.task.activity);
        }
    }
}
