/*
 * Runs on the main thread after the delay and moves from the loaded-image screen to the tab host.
 * It then finishes that screen so it is not left behind on the back stack.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ShowLoadedImageFinishTask implements Runnable {
    final ShowLoadedImageDelayTask task;

    ShowLoadedImageFinishTask(ShowLoadedImageDelayTask showLoadedImageDelayTask) {
        this.task = showLoadedImageDelayTask;
    }

    public final void run() {
        // A splash screen the user has already left opens nothing.
        if (this.task.activity.isFinishing()) {
            return;
        }
        ActivityLauncher.startTabHost(this.task.activity);
        this.task.activity.finish();
    }
}
