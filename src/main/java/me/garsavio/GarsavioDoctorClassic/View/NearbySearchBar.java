/*
 * Search panel with a doctor tab, a hospital tab, a text field and a search button, all found
 * under the search container. Tab listeners write searchType, and the button listener passes it
 * with the text to the callback. Tapping the container, or releasing Back in the field, hides the
 * panel. Showing the panel resets it to the hospital tab, clears the text and opens the keyboard;
 * hiding it clears focus and closes the keyboard.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.garsavio.GarsavioDoctorClassic.R;

public final class NearbySearchBar {

	private View searchContainer;
	private View searchButton;

	View hospitalTab;
	View doctorTab;

	// 0：搜索医生， 1：搜索医院
	int searchType = 1;

	NearbyMedicalSearchField searchField;

	public NearbySearchBar(Activity activity, final NearbySearchCallback listener) {
		this.searchContainer = activity.findViewById(R.id.search_container);
		hospitalTab = searchContainer.findViewById(R.id.hospital_search);
		doctorTab = searchContainer.findViewById(R.id.doctor_search);
		searchButton = searchContainer.findViewById(R.id.search_button);
		searchField = (NearbyMedicalSearchField) searchContainer.findViewById(R.id.search_bar);

		searchField.setOnKeyListener(new NearbySearchKeyListener(this));

		doctorTab.setSelected(true);

		searchContainer.setOnClickListener(new NearbySearchHideListener(this));
		doctorTab.setOnClickListener(new NearbySearchDoctorListener(this));
		hospitalTab.setOnClickListener(new NearbySearchHospitalListener(this));
		searchButton.setOnClickListener(new NearbySearchButtonListener(this, listener));
	}

	public final int getContainerVisibility() {
		return searchContainer.getVisibility();
	}

	public final void setContainerVisibility(int visibility) {
		searchContainer.setVisibility(visibility);
		// Each time the panel is shown, the type goes back to 1 and the hospital tab is selected,
		// whatever was chosen before.
		if (visibility == View.VISIBLE) {
			searchType = 1;
			doctorTab.setSelected(false);
			hospitalTab.setSelected(true);
			searchField.setText("");
			searchField.requestFocus();
			((InputMethodManager) searchContainer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchField, 0);
		} else {
			searchField.clearFocus();
			((InputMethodManager) searchContainer.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchField.getWindowToken(), 0);
		}
	}
}
