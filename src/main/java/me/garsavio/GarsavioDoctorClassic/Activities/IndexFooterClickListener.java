/*
 * Click handler that calls startPayFromHome on IndexActivity, whatever view it is attached to.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;

final class IndexFooterClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexFooterClickListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onClick(View v) {
        this.activity.startPayFromHome();
    }
}
