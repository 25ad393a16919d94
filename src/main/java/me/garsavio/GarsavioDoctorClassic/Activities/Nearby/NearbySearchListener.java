/*
 * Opens SearchNearbyMedicalActivity for a query from the venue panel, hiding the panel's container
 * before starting it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.View.NearbySearchCallback;

final class NearbySearchListener implements NearbySearchCallback {
	final NearbyMedicalResourceActivity activity;

	NearbySearchListener(NearbyMedicalResourceActivity a) {
		this.activity = a;
	}

	@Override
	public final void onSearch(String query, int searchMode) {
		activity.venuePanel.setContainerVisibility(View.GONE);

		Intent intent = new Intent(activity, SearchNearbyMedicalActivity.class);
		intent.putExtra("query", query);
		// The receiving activity must read the search mode under this exact key.
		intent.putExtra("serachMode", searchMode);
		activity.startActivity(intent);
	}
}
