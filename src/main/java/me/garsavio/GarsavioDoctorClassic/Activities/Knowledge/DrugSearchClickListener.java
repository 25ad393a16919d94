/*
 * Makes the drug screen's search box open the knowledge search screen with "drug", one of its
 * scope keys.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DrugSearchClickListener implements View.OnClickListener {

    final AllDrugListActivity activity;

    DrugSearchClickListener(AllDrugListActivity allDrugListActivity) {
        activity = allDrugListActivity;
    }

    public final void onClick(View v) {
        ActivityLauncher.startInputSearchKnowledge(activity, "drug");
    }

}
