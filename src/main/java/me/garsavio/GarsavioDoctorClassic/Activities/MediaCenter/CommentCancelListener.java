/*
 * Cancel handler for the adding-comment progress dialog (id 902): it dismisses the dialog and
 * ignores the IllegalArgumentException that dismissDialog throws when that id was never shown.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.content.DialogInterface;

final class CommentCancelListener implements DialogInterface.OnCancelListener {
	final MediaCenterNewsActivity activity;

	CommentCancelListener(MediaCenterNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dlg) {
		try {
			activity.dismissDialog(902);
		} catch (IllegalArgumentException e) {
		}
	}
}
