/*
 * Logs the shared UserCenterActivity Flurry event with "to" naming the login screen. It then
 * starts login for a result with request code 0 and the flag false, unlike the forgotten-PIN path,
 * which uses 98 and true.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class OpenLoginListener implements View.OnClickListener {
    OpenLoginListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        HashMap params = new HashMap();
        params.put("to", "GarsavioLoginActivity");
        FlurryAgent.logEvent("UserCenterActivity", params);
        ActivityLauncher.startGarsavioLoginForResult(this.activity, 0, false);
    }

    final UserCenterActivity activity;
}
