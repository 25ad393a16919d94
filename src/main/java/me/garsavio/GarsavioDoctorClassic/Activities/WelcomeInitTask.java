/*
 * Start-up work that imports two databases and then prepares the drug database, one after another
 * on the calling thread. Only after all three does it post WelcomeNavigateTask, so navigation
 * waits for this work plus 2000 ms.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.os.Handler;

import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.CheckupDatabase;
import me.garsavio.GarsavioDoctorClassic.database.DrugDatabase2;

final class WelcomeInitTask implements Runnable {
    final WelcomeActivity activity;

    WelcomeInitTask(WelcomeActivity onWelcomeActivity) {
        this.activity = onWelcomeActivity;
    }

    public final void run() {
        GarsavioDatabase.getInstance(this.activity).importDatabase();
        CheckupDatabase.getInstance(this.activity).importDatabase();
        DrugDatabase2.getInstance(this.activity).prepareDatabase();
        // A Handler bound to the main looper moves the navigation step from this background thread
        // onto the UI thread.
        new Handler(this.activity.getMainLooper()).postDelayed(new WelcomeNavigateTask(this), 2000);
    }
}
