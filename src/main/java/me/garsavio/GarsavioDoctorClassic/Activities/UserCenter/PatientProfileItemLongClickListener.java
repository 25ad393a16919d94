/*
 * Long-press handler for the patient profile list that asks before deleting: on a profile row it
 * shows a confirm dialog wired to DeleteConfirmListener and DeleteCancelListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile;

final class PatientProfileItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PatientProfileInfoActivity activity;

    PatientProfileItemLongClickListener(PatientProfileInfoActivity activityPatientprofileinfo) {
        this.activity = activityPatientprofileinfo;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long itemId) {
        // The trailing row has no profile behind it, so it gets no dialog and returns false,
        // leaving the long press unconsumed.
        if (position != this.activity.patients.size()) {
            int profileId = ((PatientProfile) this.activity.patients.get(position)).id;
            (new AlertDialog.Builder(this.activity)).setTitle("删除该项个人资料?").setPositiveButton("确定",
                    new DeleteConfirmListener(this, profileId, position)).setNegativeButton("取消",
                    new DeleteCancelListener(this)).show();
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        }

        return false;
    }
}
