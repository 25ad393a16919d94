/*
 * Opens a tapped search result as a paid problem page. Unlike the history listeners, it takes the
 * item by position through the AdapterView. Only the problem id varies; the other arguments are
 * fixed at -1, 0 and false.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ProblemSearchItemClickListener implements AdapterView.OnItemClickListener {
    final ProblemSearchActivity activity;

    ProblemSearchItemClickListener(ProblemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProblemItem problem = (ProblemItem) parent.getItemAtPosition(position);
        ActivityLauncher.startPaidProblemWithStatus(activity, problem.problemId, -1, 0, false);
    }
}
