/*
 * Button handler on the add-balance screen that picks a payment method and submits the entered
 * amount.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

final class AddBalanceClickListener implements android.view.View.OnClickListener {
    final AddUserBalanceActivity activity;

    AddBalanceClickListener(AddUserBalanceActivity addbalance) {
        this.activity = addbalance;
    }

    public final void onClick(View v) {
        // payMethod is set first, so it already holds 2 by the time submitAmount runs on the same
        // activity.
        this.activity.payMethod = 2;
        AddUserBalanceActivity.submitAmount(this.activity);
    }
}
