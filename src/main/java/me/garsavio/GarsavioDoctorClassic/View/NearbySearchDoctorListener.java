/*
 * Doctor tab handler: sets the bar's searchType to 0, selects the doctor tab and deselects the
 * hospital tab.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class NearbySearchDoctorListener implements View.OnClickListener {

	final NearbySearchBar searchBar;

	NearbySearchDoctorListener(NearbySearchBar searchBar) {
		this.searchBar = searchBar;
	}

	public final void onClick(View v) {
		searchBar.searchType = 0;
		searchBar.doctorTab.setSelected(true);
		searchBar.hospitalTab.setSelected(false);
	}
}
