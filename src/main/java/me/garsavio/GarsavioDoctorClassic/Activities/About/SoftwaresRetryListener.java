/*
 * When the list builder reports a retry, re-sends the apps request through the activity's
 * loadSoftwares.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class SoftwaresRetryListener implements RefreshListener2 {
    final SoftwaresActivity activity;

    SoftwaresRetryListener(SoftwaresActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRetry() {
        activity.loadSoftwares();
    }
}
