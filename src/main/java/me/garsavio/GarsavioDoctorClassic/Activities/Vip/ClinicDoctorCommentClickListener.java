package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * ClinicDoctorCommentDetailActivity
 */
final class ClinicDoctorCommentClickListener implements View.OnClickListener {

    final ClinicDoctorCommentDetailActivity activity;

    ClinicDoctorCommentClickListener(ClinicDoctorCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Asking by text only starts when askEnabled is set; otherwise the touch listener has
        // already shown the busy message.
        if (this.activity.askEnabled) {
            this.activity.startAsk();
        }
    }
}
