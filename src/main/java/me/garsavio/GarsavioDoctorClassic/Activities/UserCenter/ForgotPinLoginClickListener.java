/*
 * Button handler in the forgotten-PIN dialog: it logs a Flurry event naming the login screen, then
 * opens the login screen for a result with request code 98.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ForgotPinLoginClickListener implements DialogInterface.OnClickListener {
    final PinCodeSetCallback outer;

    ForgotPinLoginClickListener(PinCodeSetCallback outer) {
        this.outer = outer;
    }

    public final void onClick(DialogInterface dialog, int which) {
        /*flurry*/
        Map param = new HashMap();
        param.put("to", "GarsavioLoginActivity");
        FlurryAgent.logEvent("UserCenterActivity", param);

        // The UserCenterActivity is reached through PinCodeSetCallback and then
        // PinCodeClickListener, because this dialog listener holds no activity of its own.
        ActivityLauncher.startGarsavioLoginForResult(this.outer.outer.activity, 98, true);
    }
}
