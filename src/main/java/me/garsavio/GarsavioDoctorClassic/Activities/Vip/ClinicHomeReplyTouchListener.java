/*
 * Touch feedback for the reply_num text in doctorInfoArea, mirroring the favor count listener. The
 * text takes one color during down or move, and another for every other action.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

final class ClinicHomeReplyTouchListener implements View.OnTouchListener {
	final ClinicHomeActivity activity;

	ClinicHomeReplyTouchListener(ClinicHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			((TextView) this.activity.doctorInfoArea.findViewById(R.id.reply_num)).setTextColor(-1);
		} else {
			((TextView) this.activity.doctorInfoArea.findViewById(R.id.reply_num)).setTextColor(-16344867);
		}
		// Not consuming the touch lets the view's normal click handling follow.
		return false;
	}
}
