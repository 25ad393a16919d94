package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Resets the pay method to 0 and refreshes the button state.
 */
final class AskChoosedDocPayResetClickListener
        implements View.OnClickListener {

	AskChoosedDocPayResetClickListener(AskChoosedDocPayActivity askChoosedDocPayActivity) {
		this.activity = askChoosedDocPayActivity;
	}
    final AskChoosedDocPayActivity activity;

	@Override
    public void onClick(View v) {
		this.activity.payMethod = 0;
		AskChoosedDocPayActivity.access$700(this.activity);
	}
}
