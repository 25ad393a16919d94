/*
 * Marks the clicked tab as current and passes its id to selectTab. All four tabs are enabled
 * first, then the clicked one is disabled, so it ignores clicks until another tab is chosen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

final class DetailTabClickListener implements View.OnClickListener {
    final SymptomDetailActivity activity;

    DetailTabClickListener(SymptomDetailActivity symptomdetailactivity) {
        this.activity = symptomdetailactivity;
    }

    public final void onClick(View view) {
        activity.tabOne.setEnabled(true);
        activity.tabTwo.setEnabled(true);
        activity.tabThree.setEnabled(true);
        activity.tabFour.setEnabled(true);
        view.setEnabled(false);
        activity.selectTab(view.getId());
    }
}
