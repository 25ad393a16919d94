/*
 * Opens the problem screen for a tapped row in DiseaseDetailActivity's list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class DiseaseItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseDetailActivity activity;

    DiseaseItemClickListener(DiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Items are read through the adapter view, so every row must hold a ProblemItem. Its
        // problemId picks the problem to open.
        ProblemItem problemItem = (ProblemItem) adapterView.getItemAtPosition(position);
        // The other arguments, -1, 0 and false, are the same for every row.
        ActivityLauncher.startPaidProblemWithStatus(this.activity, problemItem.problemId, -1, 0, false);
    }
}
