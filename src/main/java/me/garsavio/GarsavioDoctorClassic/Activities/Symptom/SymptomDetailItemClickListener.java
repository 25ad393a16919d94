/*
 * Opens the disease detail screen for the clicked row of the condition list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SymptomDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SymptomDetailActivity activity;

    SymptomDetailItemClickListener(SymptomDetailActivity symptomdetailactivity) {
        this.activity = symptomdetailactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The click position is used unchanged as the index into conditionList; the condition's id
        // and name then go to the detail screen.
        SymptomCondition symptomcondition = (SymptomCondition) activity.conditionList.getItem(i);
        ActivityLauncher.startDiseaseDetail(activity, symptomcondition.getId(), symptomcondition.getName());
    }
}
