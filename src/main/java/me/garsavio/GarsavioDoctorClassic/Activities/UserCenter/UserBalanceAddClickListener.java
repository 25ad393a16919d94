/*
 * Replaces the balance screen with the add-balance screen, passing the balance last loaded into
 * balanceState as the BALANCE extra.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class UserBalanceAddClickListener implements android.view.View.OnClickListener {
    final UserBalanceActivity activity;

    UserBalanceAddClickListener(UserBalanceActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // finish() only schedules the close, so the activity can still serve as the Context for
        // the start below.
        activity.finish();
        Context context = activity;
        int balance = activity.balanceState;
        Intent intent = new Intent(context, AddUserBalanceActivity.class);
        intent.putExtra("BALANCE", balance);
        context.startActivity(intent);
    }
}
