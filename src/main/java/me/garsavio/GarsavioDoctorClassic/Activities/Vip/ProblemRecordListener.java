/*
 * Callback from a recording dialog. A failed start closes dialog 2 and shows a long toast. A saved
 * recording becomes a link message that is added to the problem list and saved in the draft.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.model.SimpleMessage;
import me.garsavio.GarsavioDoctorClassic.dialogs.RecordCallback;

final class ProblemRecordListener implements RecordCallback {
	ProblemRecordListener(AskDoctorProblemActivity activity) {
		this.activity = activity;

	}

	final AskDoctorProblemActivity activity;

	@Override
	public final void onRecordFailed() {
		try {
			this.activity.dismissDialog(2);
		} catch (IllegalArgumentException error) {

		}
		Toast.makeText(this.activity, R.string.record_init_fail,
				Toast.LENGTH_LONG).show();

	}

	@Override
	public final void onRecordSaved(String filePath, int seconds) {
		// String.format puts the seconds into the label, so 12 gives 时长12秒. The counter value
		// passed here is the one read before the increment below.
		SimpleMessage message = SimpleMessage.createLink(String.format(
				"时长%d秒", new Object[] { seconds }), filePath,
				AskDoctorProblemActivity.itemCounter);
		// itemCounter is static and advanced after each use, so every new message gets a fresh id.
		AskDoctorProblemActivity.itemCounter += 1;
		this.activity.problemAdapter.addPost(message);
		this.activity.refreshProblemList();
		this.activity.saveDraft();

	}
}
