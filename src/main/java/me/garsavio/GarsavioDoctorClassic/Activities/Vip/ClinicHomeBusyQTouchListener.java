/*
 * Touch handler that, while the activity's rightButtonEnabled flag is false, shows a toast on each
 * press or drag saying the doctor is too busy and suggesting another doctor.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class ClinicHomeBusyQTouchListener
        implements View.OnTouchListener {

	ClinicHomeBusyQTouchListener(ClinicHomeActivity clinicHomeActivity) {
		this.activity = clinicHomeActivity;
	}
    final ClinicHomeActivity activity;

	@Override
    public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MOVE also matches, so one drag can raise several toasts.
		if(!this.activity.rightButtonEnabled && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
			String doctorName;
			// A null or empty name gives the message with no name in front.
			if(TextUtils.isEmpty(this.activity.doctorInfo.name)) {
				doctorName = "";
			} else {
				doctorName = this.activity.doctorInfo.name;
			}
			Toast.makeText(this.activity, doctorName + "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
