/*
 * Click handler that flips the enabled state of the activity's agree_box view: each click reads
 * isEnabled and writes back the opposite value.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class AgreeBoxToggleListener2 implements View.OnClickListener {
	AgreeBoxToggleListener2(AskDoctorPayActivity activity) {
		this.activity = activity;

	}

	final AskDoctorPayActivity activity;

	@Override
	public final void onClick(View v) {
		boolean checked = this.activity.findViewById(R.id.agree_box).isEnabled();
		this.activity.findViewById(R.id.agree_box).setEnabled(!checked);

	}
}
