/*
 * Routes a click on a clinic entry of IndexActivity by the activity's quickPassType, using the
 * ClinicInfo stored as the view's tag. Type 0 logs the clinic name and opens its problem list.
 * Type 1 shows dialog 1 and sends a problem-creation request whose reply ClinicRequestCallback
 * handles. Type 2 finishes the screen and opens the clinic doctor list with the clinic number, the
 * name and both the phone and quick-pass flags set. Any other value does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.ClinicDoctorListActivity;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemCreateRequest2;

final class IndexClinicClickListener implements View.OnClickListener {
    final IndexActivity activity;

    IndexClinicClickListener(IndexActivity onIndexActivity) {
        activity = onIndexActivity;
    }

    public final void onClick(View v) {
        ClinicInfo tag = (ClinicInfo) v.getTag();
        if (this.activity.quickPassType == 0) {
            Map<String, String> flurryParams = new HashMap<>();
            flurryParams.put("name", tag.clinicName);
            FlurryAgent.logEvent("ClickClinic", flurryParams);
            ActivityLauncher.startClinicProblems(this.activity, tag);
            return;
        } else if (this.activity.quickPassType == 1) {
            this.activity.showDialog(1);
            // The callback gets this listener so it can reach the activity and dismiss dialog 1
            // when the reply arrives, and it gets the tag so the clinic number is still at hand
            // then.
            this.activity.getScheduler().sendRequest(new ProblemCreateRequest2(tag.clinicNo, "", new ClinicRequestCallback(this, tag)));
            return;
        } else if (this.activity.quickPassType == 2) {
            // finish only schedules the close, so the same activity can still serve as the context
            // that starts the doctor list below.
            this.activity.finish();
            Context act = this.activity;
            int clinicNo = tag.clinicNo;
            String clinicName = tag.clinicName;
            Intent intent = new Intent(act, ClinicDoctorListActivity.class);
            intent.putExtra("clinic_no", clinicNo);
            intent.putExtra("clinic_name", clinicName);
            intent.putExtra("askViaPhone", true);
            intent.putExtra("quickPass", true);
            act.startActivity(intent);
            return;
        } else {
            return;
        }
    }
}
