/*
 * When dialog 1 is cancelled, this dismisses it and closes the whole screen. The
 * IllegalArgumentException thrown when that dialog was never shown is ignored, so finish still
 * runs.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.content.DialogInterface;

final class CommonProblemCancelListener implements DialogInterface.OnCancelListener {
    final CommonProblemActivity activity;

    CommonProblemCancelListener(CommonProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        try {
        	activity.dismissDialog(1);
        } catch (IllegalArgumentException exc) {
        }
        activity.finish();
    }
}
