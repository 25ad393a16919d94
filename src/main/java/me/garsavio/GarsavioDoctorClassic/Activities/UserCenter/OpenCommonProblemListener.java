/*
 * Logs the shared UserCenterActivity Flurry event with "to" set to the common problem screen, then
 * starts CommonProblemActivity. The event is logged before the launch, so the tap is counted
 * first.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.CommonProblemActivity;

final class OpenCommonProblemListener implements View.OnClickListener {
    OpenCommonProblemListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        HashMap params = new HashMap();
        params.put("to", "CommonProblemActivity");
        FlurryAgent.logEvent("UserCenterActivity", params);
        this.activity.startActivity(new Intent(this.activity, CommonProblemActivity.class));
    }

    final UserCenterActivity activity;
}
