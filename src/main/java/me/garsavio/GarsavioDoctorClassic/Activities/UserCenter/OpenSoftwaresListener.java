/*
 * Logs a Flurry event named UserCenterActivity whose "to" entry names the software list screen,
 * then opens SoftwaresActivity. The event name is shared by all user center menu taps, which are
 * told apart by "to".
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.About.SoftwaresActivity;

final class OpenSoftwaresListener implements View.OnClickListener {
    OpenSoftwaresListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        HashMap params = new HashMap();
        params.put("to", "SoftwaresActivity");
        FlurryAgent.logEvent("UserCenterActivity", params);
        this.activity.startActivity(new Intent(this.activity, SoftwaresActivity.class));
    }

    final UserCenterActivity activity;
}
