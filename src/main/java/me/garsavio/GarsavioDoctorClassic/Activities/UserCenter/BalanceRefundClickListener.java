/*
 * Opens the refund application screen for a result with request code 26949, from the title-bar
 * button that UserBalanceLoadCallback adds only when the loaded balance is above zero.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class BalanceRefundClickListener implements android.view.View.OnClickListener {
    final UserBalanceLoadCallback outer;

    BalanceRefundClickListener(UserBalanceLoadCallback outer) {
        this.outer = outer;
    }

    public final void onClick(View v) {
        Activity activity = this.outer.activity;
        activity.startActivityForResult(new Intent(activity, ApplyRefundActivity.class), 26949);
    }
}
