/*
 * Handles a pick in the copy dialog built by ProblemItemActionListener. Any item except index 1
 * puts the prepared copyText on the clipboard.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class ProblemCopyDialogListener implements
		DialogInterface.OnClickListener {
	ProblemCopyDialogListener(ProblemItemActionListener owner, String copyText) {
		this.owner = owner;
		this.copyText = copyText;

	}

	final String copyText;
	final ProblemItemActionListener owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Index 1 does nothing, so the list closes without copying. The items come from the
		// R.array.copy resource.
		if (which != 1) {
			ClipboardManager clipboard = (ClipboardManager) this.owner.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(this.copyText);
			return;
		}
	}
}
