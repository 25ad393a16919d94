/*
 * Positive-button handler of the delete confirmation built by the long-click listener. It shows
 * dialog 1 on the history activity, which ProblemDeleteCallback dismisses on either reply, and
 * then starts the delete. The which argument is ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.model.Appointment;

final class ProblemDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ProblemHistoryItemLongClickListener listener;
    final Appointment problem;

    ProblemDeleteConfirmListener(ProblemHistoryItemLongClickListener listener, Appointment problem) {
        this.listener = listener;
        this.problem = problem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.activity.showDialog(1);
        ProblemHistoryActivity.deleteProblem(listener.activity, problem);
    }
}
