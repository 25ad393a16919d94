/*
 * Logs the shared UserCenterActivity Flurry event with "to" naming the quick pass screen, then
 * opens QuickPassMainActivity. Like the other user center menu listeners, it records the target
 * name before the launch.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.QuickPass.QuickPassMainActivity;

final class OpenQuickPassListener implements View.OnClickListener {
    OpenQuickPassListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        HashMap params = new HashMap();
        params.put("to", "QuickPassMainActivity");
        FlurryAgent.logEvent("UserCenterActivity", params);
        this.activity.startActivity(new Intent(this.activity, QuickPassMainActivity.class));
    }

    final UserCenterActivity activity;

}
