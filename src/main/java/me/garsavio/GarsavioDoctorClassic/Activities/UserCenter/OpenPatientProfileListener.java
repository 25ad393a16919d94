/*
 * Logs the shared UserCenterActivity Flurry event with "to" naming the patient profile screen,
 * then opens PatientProfileInfoActivity. That activity is in this same package, so no import is
 * needed.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

final class OpenPatientProfileListener implements View.OnClickListener {
    OpenPatientProfileListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        HashMap params = new HashMap();
        params.put("to", "PatientProfileInfoActivity");
        FlurryAgent.logEvent("UserCenterActivity", params);
        this.activity.startActivity(new Intent(this.activity, PatientProfileInfoActivity.class));
    }

    final UserCenterActivity activity;
}
