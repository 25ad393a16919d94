/*
 * Calls requestPayment on the news activity each time its view is clicked; the listener holds no
 * state of its own.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final MediaCenterNewsActivity activity;

    RefreshClickListener(MediaCenterNewsActivity father) {
        this.activity = father;
    }

    @Override
    public final void onClick(View v) {
        this.activity.requestPayment();
    }
}
