/*
 * Action sheet listener that sends a search keyword to one of three list screens, chosen by the
 * sheet index.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import me.garsavio.GarsavioDoctorClassic.View.ActionSheetListener;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ItemActionListener implements ActionSheetListener {
    final LocalDiseaseDetailActivity activity;

    ItemActionListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(String keyword, int index) {
        // Index 0 opens the full disease list, 1 the symptom list and 2 the problem search. Any
        // other index does nothing.
        if (index == 0) {
            ActivityLauncher.startAllDiseaseList(this.activity, keyword);
        } else if (index == 1) {
            ActivityLauncher.startSymptomListByQuery(this.activity, keyword);
        } else if (index == 2) {
            ActivityLauncher.startProblemSearch(this.activity, keyword);
        }
    }
}
