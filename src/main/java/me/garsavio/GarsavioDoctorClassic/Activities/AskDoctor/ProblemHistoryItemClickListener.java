/*
 * Opens a tapped history entry in AskDoctorPaidProblemActivity. The first time an unread entry is
 * opened, it is marked viewed and the session's unread-reply count drops by one. Which extras are
 * sent depends on whether the entry's clinic number parses as an integer.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorPaidProblemActivity;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;

final class ProblemHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ProblemHistoryActivity activity;

    ProblemHistoryItemClickListener(ProblemHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item is chosen by the row id cast to int, not by position. Rows that are not
        // Appointment objects do nothing.
        Object obj = activity.adapter.getItem((int) id);
        if (obj instanceof Appointment) {
        	Appointment problem = (Appointment)obj;
            // The viewed check keeps repeated taps on the same entry from lowering the counter
            // more than once.
            if (!problem.isViewed()) {
                problem.markViewed();
                SessionManager.getInstance(activity).setUnreadReplies(SessionManager.getInstance(activity).getUnreadReplies() - 1);
            }
            try {
                String problemId = problem.getId();
                // Example: a clinic number of "12" gives clinicId 12 and the regular extras. Null
                // or non-numeric text throws NumberFormatException and takes the branch below.
                int clinicId = Integer.parseInt(problem.getClinicNo());
                Intent intent = new Intent(activity, AskDoctorPaidProblemActivity.class);
                intent.putExtra("problemId", problemId);
                intent.putExtra("clinicId", clinicId);
                intent.putExtra("problemStatus", problem.getStatus());
                // isNew is true only when the status equals 7.
                intent.putExtra("isNew", problem.getStatus() == 7);
                intent.putExtra("isQuota", false);
                intent.putExtra("unPaid", true);
                activity.startActivity(intent);
            } catch (NumberFormatException exc) {
                // No numeric clinic: open the problem as a welcome page
                Intent intent = new Intent(activity, AskDoctorPaidProblemActivity.class);
                // This branch sends no clinicId, isNew or isQuota, and sets isWelcome instead.
                intent.putExtra("problemId", problem.getId());
                intent.putExtra("problemStatus", problem.getStatus());
                intent.putExtra("isWelcome", true);
                intent.putExtra("unPaid", true);
                activity.startActivity(intent);
            }
        }
    }
}
