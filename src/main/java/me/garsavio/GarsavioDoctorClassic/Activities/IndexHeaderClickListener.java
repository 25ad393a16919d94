/*
 * Click handler that calls startConsult on IndexActivity, whatever view it is attached to.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;

final class IndexHeaderClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexHeaderClickListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onClick(View v) {
        this.activity.startConsult();
    }
}
