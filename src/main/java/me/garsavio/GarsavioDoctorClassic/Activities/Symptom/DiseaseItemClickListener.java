/*
 * Opens the disease detail screen for a clicked row, passing on the row item's code and text.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.SymptomItem;

final class DiseaseItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PossibleDiseaseListActivity activity;

    DiseaseItemClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The list position is shifted down by one before diseaseAdapter is read, so row 1 reads
        // item 0.
        SymptomItem symptomitem = (SymptomItem) activity.diseaseAdapter.getItem(i - 1);
        ActivityLauncher.startDiseaseDetail(activity, symptomitem.code, symptomitem.text);
    }
}
