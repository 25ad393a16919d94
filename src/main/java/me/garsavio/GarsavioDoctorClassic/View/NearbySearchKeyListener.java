/*
 * Key listener on the search field that hides the panel when Back is released.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.KeyEvent;
import android.view.View;

final class NearbySearchKeyListener implements View.OnKeyListener {

	final NearbySearchBar searchBar;

	NearbySearchKeyListener(NearbySearchBar searchBar) {
		this.searchBar = searchBar;
	}

	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			searchBar.setContainerVisibility(View.GONE);
		}
		// Returns false, so the event is not consumed and Back still reaches other handlers.
		return false;
	}
}
