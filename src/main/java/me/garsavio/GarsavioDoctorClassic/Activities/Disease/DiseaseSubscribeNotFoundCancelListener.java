/*
 * When the dialog is cancelled, dismisses managed dialog 10 and closes the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.DialogInterface;

final class DiseaseSubscribeNotFoundCancelListener implements DialogInterface.OnCancelListener {
	final DiseaseSubscribeNotFoundActivity activity;

	DiseaseSubscribeNotFoundCancelListener(DiseaseSubscribeNotFoundActivity act) {
		activity = act;
	}
	public final void onCancel(DialogInterface dialog) {
		try {
			// Ignoring the exception thrown when dialog 10 was never shown lets finish still run.
			activity.dismissDialog(10);
		} catch (IllegalArgumentException e) {

		}
		activity.finish();
	}
}
