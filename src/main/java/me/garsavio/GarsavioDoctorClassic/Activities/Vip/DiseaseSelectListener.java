/*
 * Action-sheet listener that sends a search text to one of three screens, chosen by kind.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import me.garsavio.GarsavioDoctorClassic.View.ActionSheetListener;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseSelectListener implements ActionSheetListener {
	final AskDocNodeDiseaseDetailActivity activity;

	DiseaseSelectListener(AskDocNodeDiseaseDetailActivity activi) {
		super();
		this.activity = activi;
	}

	@Override
	public final void onSearch(String txt, int kind) {
		// Kind 0 lists all diseases, kind 1 looks up symptoms and kind 2 searches problems.
		if(kind == 0) {
			ActivityLauncher.startAllDiseaseList(activity, txt);
		}
		else {
			if(kind == 1) {
				ActivityLauncher.startSymptomListByQuery(activity, txt);
			}
			else {
				// Any other kind, such as 3 or -1, does nothing.
				if(kind == 2) {
					ActivityLauncher.startProblemSearch(this.activity, txt);
				}

			}
		}
	}
}
