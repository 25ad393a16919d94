package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * ClinicDoctorCommentDetailActivity
 */
final class ClinicDoctorDetailTouchListener implements View.OnTouchListener {

    final ClinicDoctorCommentDetailActivity activity;

    ClinicDoctorDetailTouchListener(ClinicDoctorCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; this listener is gated by phoneEnabled
        // rather than askEnabled.
        if (!this.activity.phoneEnabled && (event.getAction() == 0 || event.getAction() == 2)) {
            if (TextUtils.isEmpty(this.activity.intent.getStringExtra("doctor_name"))) {
                Toast.makeText(this.activity, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, this.activity.intent.getStringExtra("doctor_name") + "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets the touch continue on to the view's normal click handling.
        return false;
    }
}
