/*
 * Selects pay method 1 on the activity and then submits the amount. The order matters because the
 * request callback later reads payMethod to choose which payment flow to start.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

final class AddBalanceClickListener2 implements View.OnClickListener {
    AddBalanceClickListener2(AddUserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        this.activity.payMethod = 1;
        AddUserBalanceActivity.submitAmount(this.activity);
    }

    final AddUserBalanceActivity activity;
}
