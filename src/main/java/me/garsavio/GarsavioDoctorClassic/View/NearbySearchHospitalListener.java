/*
 * Hospital tab handler: sets the bar's searchType to 1, marks the hospital tab selected and the
 * doctor tab unselected.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class NearbySearchHospitalListener implements View.OnClickListener {

	final NearbySearchBar searchBar;

	NearbySearchHospitalListener(NearbySearchBar searchBar) {
		this.searchBar = searchBar;
	}

	public final void onClick(View v) {
		searchBar.searchType = 1;
		searchBar.doctorTab.setSelected(false);
		searchBar.hospitalTab.setSelected(true);
	}
}
