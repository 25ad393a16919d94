/*
 * Opens the symptom list for the body part clicked in a list backed by StringListAdapter4.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.StringListAdapter4;
import me.garsavio.GarsavioDoctorClassic.database.BodyPart;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class BodyPartItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BodyPartsActivity activity;
    /**
     * Fixed when the listener is built and passed on unchanged; the clicked row index i is used
     * only to pick the body part.
     */
    final int position;

    BodyPartItemClickListener(BodyPartsActivity bodypartsactivity, int i) {
        this.activity = bodypartsactivity;
        this.position = i;
    }

    /**
     * For example, if the listener was built with position 2, a click on row 5 sends row 5's body
     * part id together with 2.
     */
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        BodyPart bodypart = (BodyPart) ((StringListAdapter4) adapterview.getAdapter()).getItem(i);
        ActivityLauncher.startSymptomList((Context) activity, bodypart.id, position);
    }
}
