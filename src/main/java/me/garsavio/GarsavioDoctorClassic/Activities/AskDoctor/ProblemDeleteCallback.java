/*
 * Handles the server reply to deleting one problem from the history list. Both paths first close
 * dialog 1, which the confirm listener opened. Failure only shows a toast. Success drops the
 * matching entry from ProblemHistoryActivity's static cachedItems and rebuilds the adapter's
 * single section from that cache.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.widget.BaseAdapter;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;

final class ProblemDeleteCallback implements ResponseListener {
    final ProblemHistoryActivity activity;
    final Appointment problem;

    ProblemDeleteCallback(ProblemHistoryActivity activity, Appointment problem) {
        this.activity = activity;
        this.problem = problem;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        try {
            activity.dismissDialog(1);
        } catch (IllegalArgumentException exc) {
        }
        Toast.makeText(activity, R.string.delete_problem_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        try {
            activity.dismissDialog(1);
        } catch (IllegalArgumentException exc) {
        }
        // Entries are matched by getId equality, so a cached instance that differs from the
        // deleted object but has the same id is still removed.
        if (ProblemHistoryActivity.cachedItems != null) {
            for (int i = 0; i < ProblemHistoryActivity.cachedItems.size(); i++) {
                if (((Appointment) ProblemHistoryActivity.cachedItems.get(i)).getId().equals(problem.getId())) {
                    ProblemHistoryActivity.cachedItems.remove(i);
                }
            }
        }
        // The adapter is cleared and refilled from the whole cache as one untitled section.
        // notifyDataSetChanged on the list view's adapter then redraws the rows without the
        // deleted entry.
        if (activity.adapter != null) {
            activity.adapter.clearSections();
            activity.adapter.addSection("", ProblemHistoryActivity.cachedItems);
            ((BaseAdapter) activity.listLayout.getListView().getAdapter()).notifyDataSetChanged();
        }
    }
}
