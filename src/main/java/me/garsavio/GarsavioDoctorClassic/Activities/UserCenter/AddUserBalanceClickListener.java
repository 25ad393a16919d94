package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

/**
 * The top-up button for pay method 0. The method is set before submitAmount runs so that it applies
 * to this action.
 */
final class AddUserBalanceClickListener implements View.OnClickListener {
    final AddUserBalanceActivity activity;

    AddUserBalanceClickListener(AddUserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.payMethod = 0;
        AddUserBalanceActivity.submitAmount(this.activity);
    }
}
