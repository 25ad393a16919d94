/*
 * Logs a Flurry event naming SuggestionActivity as the target, then opens the suggestion screen
 * for a result with the arguments 4 and 0.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SuggestionClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    SuggestionClickListener(final UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        /*flurry!*/
        Map param = new HashMap();
        param.put("to", "SuggestionActivity");
        // The event name is the source screen and the to value the destination, matching the other
        // user-center entries.
        FlurryAgent.logEvent("UserCenterActivity", param);

        ActivityLauncher.startSuggestionForResult(this.activity, 4, 0);
    }
}
