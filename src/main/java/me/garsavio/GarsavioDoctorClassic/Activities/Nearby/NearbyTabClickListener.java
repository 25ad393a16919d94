/*
 * Click handler that opens the venue panel by making its container visible; NearbySearchListener
 * hides the container again when a search starts.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

final class NearbyTabClickListener implements View.OnClickListener {
	final NearbyMedicalResourceActivity activity;

	NearbyTabClickListener(NearbyMedicalResourceActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.venuePanel.setContainerVisibility(View.VISIBLE);
	}
}
