/*
 * Item-click handler for the patient profile list: the row after the last profile opens a blank
 * profile form, and any other row opens the same form filled with that profile's id, name,
 * birthday and sex. Both paths pass the activity's editRequestCode, so the activity receives the
 * form's result.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.InputPatientProfileInfoActivity;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile;

final class PatientProfileItemClickListener implements AdapterView.OnItemClickListener {
    final PatientProfileInfoActivity activity;

    PatientProfileItemClickListener(PatientProfileInfoActivity activityPatientprofileinfo) {
        this.activity = activityPatientprofileinfo;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int itemId, long longId) {
        // A position equal to the profile count is the trailing row: with 3 profiles, positions 0
        // to 2 are profiles and position 3 opens the blank form.
        if (itemId == this.activity.patients.size()) {
            ActivityLauncher.startInputPatientProfile(this.activity, this.activity.editRequestCode);
            return;
        } else {
            PatientProfileInfoActivity profileActivity = this.activity;
            int profileId = ((PatientProfile) this.activity.patients.get(itemId)).id;
            String name = ((PatientProfile) this.activity.patients.get(itemId)).name;
            String birthday = ((PatientProfile) this.activity.patients.get(itemId)).birthday;
            String sex = ((PatientProfile) this.activity.patients.get(itemId)).sex;
            int requestCode = this.activity.editRequestCode;
            Intent intent = new Intent(profileActivity, InputPatientProfileInfoActivity.class);
            // These extra keys must match what the form reads; the blank-form path sends none of
            // them.
            intent.putExtra("id", profileId);
            intent.putExtra("name", name);
            intent.putExtra("birthday", birthday);
            intent.putExtra("sex", sex);
            profileActivity.startActivityForResult(intent, requestCode);
        }
    }
}
