/*
 * Logs the shared UserCenterActivity Flurry event with "to" naming the balance screen, then opens
 * UserBalanceActivity from this package. The tap is recorded before the screen starts.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

final class OpenUserBalanceListener implements View.OnClickListener {
    OpenUserBalanceListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        HashMap params = new HashMap();
        params.put("to", "UserBalanceActivity");
        FlurryAgent.logEvent("UserCenterActivity", params);
        this.activity.startActivity(new Intent(this.activity, UserBalanceActivity.class));
    }

    final UserCenterActivity activity;

}
