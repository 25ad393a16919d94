/*
 * Logs a Flurry event naming TeamActivity as the target, then opens the team screen without
 * expecting a result.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class TeamClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    TeamClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        /*flurry*/
        Map param = new HashMap();
        param.put("to", "TeamActivity");
        // A fresh HashMap is built on each click, so no parameters carry over between taps.
        FlurryAgent.logEvent("UserCenterActivity", param);

        ActivityLauncher.startTeam(this.activity);
    }
}
