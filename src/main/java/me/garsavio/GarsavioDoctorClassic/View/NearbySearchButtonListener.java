/*
 * Search button handler that passes the field text and the bar's current searchType to the
 * callback.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.text.TextUtils;
import android.view.View;

final class NearbySearchButtonListener implements View.OnClickListener {

	final NearbySearchBar searchBar;
	final NearbySearchCallback listener;

	NearbySearchButtonListener(NearbySearchBar nearbySearchBar,
			NearbySearchCallback listener) {
		this.searchBar = nearbySearchBar;
		this.listener = listener;
	}

	public final void onClick(View v) {
		// Empty text ends the click without a callback; a null callback is also skipped.
		if (TextUtils.isEmpty(searchBar.searchField.getText().toString()))
			return;

		if (listener != null) {
			listener.onSearch(searchBar.searchField.getText().toString(),
					searchBar.searchType);
		}
	}
}
