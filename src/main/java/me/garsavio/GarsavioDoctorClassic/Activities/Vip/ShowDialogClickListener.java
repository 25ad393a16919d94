/*
 * Click listener that shows dialog id 1 and then calls addToCollection, always in that order.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	final AskDocNodeDiseaseDetailActivity activity;

	ShowDialogClickListener(AskDocNodeDiseaseDetailActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View view) {
		this.activity.showDialog(1);
		this.activity.addToCollection();
	}
}
