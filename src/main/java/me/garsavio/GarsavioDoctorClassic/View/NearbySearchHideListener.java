/*
 * Click handler that hides the search panel, which also clears field focus and closes the
 * keyboard.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class NearbySearchHideListener implements View.OnClickListener {

	final NearbySearchBar searchBar;

	NearbySearchHideListener(NearbySearchBar searchBar) {
		this.searchBar = searchBar;
	}

	public final void onClick(View v) {
		searchBar.setContainerVisibility(View.GONE);
	}
}
