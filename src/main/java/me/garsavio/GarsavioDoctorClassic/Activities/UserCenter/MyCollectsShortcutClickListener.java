/*
 * Second entry point to the collections screen from the user center; it logs the same Flurry event
 * and opens the same screen as MyCollectsClickListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class MyCollectsShortcutClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    MyCollectsShortcutClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        /*flurry*/
        Map param = new HashMap();
        param.put("to", "MyCollectsActivity");
        // Identical event payload, so analytics cannot tell this entry apart from the other one.
        FlurryAgent.logEvent("UserCenterActivity", param);

        ActivityLauncher.startMyCollects(this.activity);
    }
}
