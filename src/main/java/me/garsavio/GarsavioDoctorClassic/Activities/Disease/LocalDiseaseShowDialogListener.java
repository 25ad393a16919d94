/*
 * On click, shows managed dialog 2 and then calls cancelCollect on the detail activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class LocalDiseaseShowDialogListener implements View.OnClickListener {
	final LocalDiseaseDetailActivity activity;

	LocalDiseaseShowDialogListener(LocalDiseaseDetailActivity act) {
		activity = act;
	}
	public final void onClick(View v) {
		activity.showDialog(2);
		activity.cancelCollect();
	}
}
