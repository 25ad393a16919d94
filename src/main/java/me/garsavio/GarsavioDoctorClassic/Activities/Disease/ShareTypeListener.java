/*
 * Action-sheet listener that routes a query by the chosen option: 0 opens the all-disease list, 1
 * the symptom list and 2 problem search, each receiving the same query.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import me.garsavio.GarsavioDoctorClassic.View.ActionSheetListener;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ShareTypeListener implements ActionSheetListener {
    final DiseaseDetailActivity activity;

    ShareTypeListener(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onSearch(String query, int option) {
        // Any other option value does nothing, so a new sheet entry needs its own branch here.
        if (option == 0) {
            ActivityLauncher.startAllDiseaseList(activity, query);
        } else if (option == 1) {
            ActivityLauncher.startSymptomListByQuery(activity, query);
        } else if (option == 2) {
            ActivityLauncher.startProblemSearch(activity, query);
        }
    }
}
