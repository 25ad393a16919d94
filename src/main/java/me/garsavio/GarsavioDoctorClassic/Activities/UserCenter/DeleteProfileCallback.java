/*
 * Handles the server response to a profile deletion: both outcomes dismiss dialog 2 and show a
 * toast, and only success removes the row and refreshes the list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DeleteProfileCallback implements ResponseListener {
    final PatientProfileInfoActivity activity;
    final int position;

    DeleteProfileCallback(PatientProfileInfoActivity patientprofileinfo, int position) {
        this.activity = patientprofileinfo;
        this.position = position;
    }

    @Override
    public final void onError(ApiRequest apiRequest, Exception exception) {
        this.activity.dismissDialog(2);
        Toast.makeText(this.activity, "删除失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        this.activity.dismissDialog(2);
        Toast.makeText(this.activity, "删除成功", Toast.LENGTH_SHORT).show();
        // The row leaves the in-memory list only after the server answers with a result, and
        // notifyDataSetChanged then redraws the adapter from that list.
        this.activity.patients.remove(this.position);
        this.activity.adapter.notifyDataSetChanged();
    }
}
