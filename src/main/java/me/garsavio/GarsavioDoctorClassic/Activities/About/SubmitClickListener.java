/*
 * Submits feedback: it shows progress dialog 1, then sends the chosen score, the trimmed content
 * and contact text and the screen's origin code. SubmitCallback closes the dialog and reports the
 * outcome.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.view.View;
import android.widget.TextView;

final class SubmitClickListener implements View.OnClickListener {
    final SuggestionActivity activity;
    final TextView contentView;
    final TextView contactView;

    SubmitClickListener(SuggestionActivity activity, TextView contentView, TextView contactView) {
        this.activity = activity;
        this.contentView = contentView;
        this.contactView = contactView;
    }

    @Override
    public final void onClick(View view) {
        // Shown before sending, so the callback's dismissDialog(1) has a dialog to close.
        activity.showDialog(1);
        activity.getRequestManager().sendRequest(new SubmitFeedbackRequest(this, activity.satisfaction, contentView.getText().toString().trim(), contactView.getText().toString().trim(), activity.from, new SubmitCallback(this)));
    }
}
