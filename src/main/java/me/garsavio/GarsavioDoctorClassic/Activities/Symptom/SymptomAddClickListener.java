/*
 * On click, opens the knowledge search input screen for the symptom category, passing the fixed
 * string "symptom".
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SymptomAddClickListener implements android.view.View.OnClickListener {
    final SymptomListActivity activity;

    SymptomAddClickListener(SymptomListActivity symptomlistactivity) {
        this.activity = symptomlistactivity;
    }

    public final void onClick(View view) {
        ActivityLauncher.startInputSearchKnowledge(activity, "symptom");
    }
}
