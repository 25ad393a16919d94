/*
 * Runnable that posts ShowLoadedImageFinishTask to the main looper 2000 ms later. It passes itself
 * so that task can reach the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.os.Handler;

final class ShowLoadedImageDelayTask implements Runnable {
    final ShowLoadedImageActivity activity;

    ShowLoadedImageDelayTask(ShowLoadedImageActivity onShowLoadedImageActivity) {
        this.activity = onShowLoadedImageActivity;
    }

    public final void run() {
        new Handler(this.activity.getMainLooper()).postDelayed(new ShowLoadedImageFinishTask(this), 2000);
    }
}
