/*
 * Click handler that, when phoneEnabled is set, opens the consult dialog and then calls
 * ClinicHomeActivity.scrollToBottom on the scrollView with the current comment count.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * ClinicDoctorCommentDetailActivity
 */
final class ClinicDoctorCommentSubmitListener implements View.OnClickListener {

    final ClinicDoctorCommentDetailActivity activity;

    ClinicDoctorCommentSubmitListener(ClinicDoctorCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The consult dialog only opens when phoneEnabled is set.
        if (this.activity.phoneEnabled) {
            this.activity.showConsultDialog();
            // This runs after the dialog call, so it uses the comment count at that moment.
            ClinicHomeActivity.scrollToBottom(this.activity.scrollView, this.activity.comments.size());
        }
    }
}
