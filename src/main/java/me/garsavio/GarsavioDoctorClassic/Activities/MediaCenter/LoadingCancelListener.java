/*
 * Cancel handler for the loading progress dialog (id 901): it dismisses the dialog and swallows
 * the IllegalArgumentException that dismissDialog throws if that dialog was never shown.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.content.DialogInterface;

final class LoadingCancelListener implements DialogInterface.OnCancelListener {
	final MediaCenterNewsActivity activity;

	LoadingCancelListener(MediaCenterNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dlg) {
		try {
			activity.dismissDialog(901);
		} catch (IllegalArgumentException e) {
		}
	}
}
