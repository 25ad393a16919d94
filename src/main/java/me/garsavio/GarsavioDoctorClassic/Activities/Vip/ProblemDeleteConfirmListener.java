/*
 * Positive-button handler of the delete confirmation. It removes the message from the problem
 * adapter, refreshes the list, then saves the draft.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

import me.garsavio.GarsavioDoctorClassic.model.Message2;
import me.garsavio.GarsavioDoctorClassic.model.SimpleMessage;

final class ProblemDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	ProblemDeleteConfirmListener(ProblemItemActionListener owner, Message2 item) {
		this.owner = owner;
		this.item = item;

	}

	final Message2 item;
	final ProblemItemActionListener owner;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// At run time item must be a SimpleMessage, or this cast throws ClassCastException.
		this.owner.activity.problemAdapter
				.removePost((SimpleMessage) this.item);
		this.owner.activity.refreshProblemList();
		this.owner.activity.saveDraft();
	}
}
