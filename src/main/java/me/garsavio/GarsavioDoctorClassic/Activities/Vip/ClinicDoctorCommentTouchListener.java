/*
 * Touch listener that warns while text asking is off: on a press or move with askEnabled false, it
 * shows a busy toast, with the intent's doctor_name extra in front when that extra is present.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * ClinicDoctorCommentDetailActivity
 */
final class ClinicDoctorCommentTouchListener implements View.OnTouchListener {

    final ClinicDoctorCommentDetailActivity activity;

    ClinicDoctorCommentTouchListener(ClinicDoctorCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Moves count as well as presses, so the toast can appear several times during one drag.
        if (!this.activity.askEnabled && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
            // A missing or empty name gives the message with no name in front.
            if (TextUtils.isEmpty(this.activity.intent.getStringExtra("doctor_name"))) {
                Toast.makeText(this.activity, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, this.activity.intent.getStringExtra("doctor_name") + "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
