/*
 * Logs an analytics event, then opens the clinic remark screen when the assess view in the
 * adapter's disclaimer row is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDoctorProblemActivity;

final class AssessCloseListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;

    AssessCloseListener(ProblemListAdapter2 problemListAdapter2) {
        this.adapter = problemListAdapter2;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged first; the cast below requires the adapter's context to be an
        // AskDoctorProblemActivity.
        com.flurry.android.FlurryAgent.logEvent("ClickAssessBeforeClose", new HashMap());
        ((AskDoctorProblemActivity) this.adapter.context).openClinicRemark();
    }
}
