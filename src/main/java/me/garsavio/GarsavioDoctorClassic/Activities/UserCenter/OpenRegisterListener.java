/*
 * Logs the shared UserCenterActivity Flurry event with "to" naming the register screen. It then
 * starts registration for a result with request code 0, the same code the user center's login
 * button uses.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class OpenRegisterListener implements View.OnClickListener {
    OpenRegisterListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        HashMap params = new HashMap();
        params.put("to", "RegisterActivity");
        FlurryAgent.logEvent("UserCenterActivity", params);
        ActivityLauncher.startRegisterForResult(this.activity, 0);
    }

    final UserCenterActivity activity;
}
