/*
 * Dispatches text entered in the action sheet by its type code. Type 0 opens the full disease list
 * with the text, 1 opens the symptom list for that query, and 2 starts a problem search. Any other
 * type does nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import me.garsavio.GarsavioDoctorClassic.View.ActionSheetListener;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class ProblemSearchMenuListener implements ActionSheetListener {
    final ProblemSearchActivity activity;

    ProblemSearchMenuListener(ProblemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch(String content, int type) {
        if (type == 0) {
            ActivityLauncher.startAllDiseaseList(activity, content);
        } else if (type == 1) {
            ActivityLauncher.startSymptomListByQuery(activity, content);
        } else if (type == 2) {
            ActivityLauncher.startProblemSearch(activity, content);
        }
    }
}
