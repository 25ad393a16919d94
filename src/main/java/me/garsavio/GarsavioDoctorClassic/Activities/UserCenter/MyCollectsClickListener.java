/*
 * Logs a Flurry event from the user center with MyCollectsActivity as the target, then opens the
 * collections screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class MyCollectsClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    MyCollectsClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        /*flurry!*/
        Map param = new HashMap();
        param.put("to", "MyCollectsActivity");
        // Same event name and key as the other user-center entries, so the events differ only by
        // the to value.
        FlurryAgent.logEvent("UserCenterActivity", param);

        ActivityLauncher.startMyCollects(this.activity);
    }
}
