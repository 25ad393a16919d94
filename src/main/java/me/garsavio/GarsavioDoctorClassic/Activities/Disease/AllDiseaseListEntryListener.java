/*
 * Click handler that, on any click, opens the knowledge search input screen for the "disease"
 * category, started from the all-diseases list activity it was given.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class AllDiseaseListEntryListener implements View.OnClickListener {
    final AllDiseaseListActivity activity;

    AllDiseaseListEntryListener(AllDiseaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startInputSearchKnowledge(this.activity, "disease");
    }
}
