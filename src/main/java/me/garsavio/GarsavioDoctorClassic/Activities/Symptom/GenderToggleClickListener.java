/*
 * Switches the gender, shows the matching label, reloads the disease list, and only then updates
 * the gender state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;
import android.widget.TextView;

final class GenderToggleClickListener implements View.OnClickListener {
    final PossibleDiseaseListActivity activity;

    GenderToggleClickListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
    }

    public final void onClick(View view) {
        // 3 - gender swaps 1 and 2; for example, 1 becomes 2. The label reads one literal for 2
        // and the other literal for any other value.
        activity.gender = 3 - activity.gender;
        TextView textview = activity.genderLabel;
        String s;
        if (activity.gender == 2) {
            s = "\u5973";
        } else {
            s = "\u7537";
        }
        textview.setText(s);
        activity.reloadDiseases();
        activity.updateGenderState();
    }
}
