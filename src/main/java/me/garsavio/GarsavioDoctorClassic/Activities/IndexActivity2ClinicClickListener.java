/*
 * Click handler for clinic entries on IndexActivity2. It reads the ClinicInfo stored as the view's
 * tag, logs two analytics events, and then opens a clinic screen chosen by the clinic number.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;

final class IndexActivity2ClinicClickListener implements View.OnClickListener {
    final IndexActivity2 activity;

    IndexActivity2ClinicClickListener(IndexActivity2 onIndexActivity2) {
        activity = onIndexActivity2;
    }

    public final void onClick(View v) {
        ClinicInfo tag = (ClinicInfo) v.getTag();
        Map<String, String> flurryParams = new HashMap<>();
        flurryParams.put("name", tag.clinicName);
        FlurryAgent.logEvent("ClickClinic", flurryParams);
        // A fresh map makes the second event carry only the "to" key and not the clinic name.
        flurryParams = new HashMap<>();
        flurryParams.put("to", "ClinicProblemsActivity");
        FlurryAgent.logEvent("IndexActivity", flurryParams);

        // Clinic number 2 opens the doctor-recommendation screen, and every other number opens the
        // clinic problem list.
        if (tag.clinicNo != 2) {
            ActivityLauncher.startClinicProblems(this.activity, tag);
        } else {
            ActivityLauncher.startClinicDocRecommends(this.activity, tag);
        }
    }
}
