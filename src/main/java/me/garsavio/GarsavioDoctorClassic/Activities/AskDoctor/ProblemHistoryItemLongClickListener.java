/*
 * Long-pressing a history row that holds an Appointment opens a delete confirmation dialog. OK
 * hands that entry to ProblemDeleteConfirmListener. Cancel has a null listener, so it only closes
 * the dialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;

final class ProblemHistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final ProblemHistoryActivity activity;

	ProblemHistoryItemLongClickListener(ProblemHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// As in the click listener, the row id rather than the position selects the adapter item.
		Object obj = activity.adapter.getItem((int) id);
		Appointment problem;
		if ((obj instanceof Appointment)) {
			problem = (Appointment) obj;
			new AlertDialog.Builder(activity).setTitle(R.string.delete_problem_confirm_title)
				.setPositiveButton(R.string.ok, new ProblemDeleteConfirmListener(this, problem))
				.setNegativeButton(R.string.cancel, null).create().show();
			// Returning true consumes the event, so a normal click does not also fire.
			return true;
		}
		// Rows that are not Appointment objects return false, which leaves the long press
		// unconsumed.
		return false;
	}
}
