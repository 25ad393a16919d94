/*
 * Logs a Flurry event under the UserCenterActivity name, with the target screen in the to
 * parameter, then opens the declaration screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DeclarationClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    DeclarationClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        /*flurry*/
        Map param = new HashMap();
        param.put("to", "DeclarationActivity");
        // The event name is the source screen and the to key names the entry that was tapped, the
        // same scheme the other user-center listeners use.
        FlurryAgent.logEvent("UserCenterActivity", param);

        ActivityLauncher.startDeclaration(this.activity);
    }
}
