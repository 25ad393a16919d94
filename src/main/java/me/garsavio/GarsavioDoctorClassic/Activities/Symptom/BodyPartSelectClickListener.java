/*
 * Flips the initialChecked flag of the DrugItem2 in the clicked row of checkList: a checked item
 * becomes unchecked, and an unchecked one becomes checked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.database.DrugItem2;

final class BodyPartSelectClickListener implements android.widget.AdapterView.OnItemClickListener {
    final PossibleDiseaseListActivity activity;

    BodyPartSelectClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        DrugItem2 drugitem = (DrugItem2) activity.checkList.getAdapter().getItem(i);
        if (drugitem.isInitialChecked()) {
            drugitem.setInitialChecked(false);
        } else {
            drugitem.setInitialChecked(true);
        }
        // Notifying problemAdapter makes the views bound to it redraw with the new flag.
        activity.problemAdapter.notifyDataSetChanged();
    }
}
