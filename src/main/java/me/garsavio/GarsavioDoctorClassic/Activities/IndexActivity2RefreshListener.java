/*
 * Click handler that forwards any click to openPaidOrRegister on IndexActivity2, whatever view it
 * is attached to.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;

final class IndexActivity2RefreshListener implements View.OnClickListener {
    final IndexActivity2 activity;

    IndexActivity2RefreshListener(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    public final void onClick(View v) {
        this.activity.openPaidOrRegister();
    }
}
