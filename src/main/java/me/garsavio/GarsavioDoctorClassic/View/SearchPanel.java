/*
 * Runs the search overlay. Tab listeners set selectedTab to 0, 1 or 2. The submit listener sends
 * the text and selectedTab to the ActionSheetListener and then hides the panel. A tap on the
 * container, or releasing the back key in the search bar, also hides it. setVisible keeps focus
 * and the soft keyboard in step with visibility.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.garsavio.GarsavioDoctorClassic.R;

public final class SearchPanel {
	/**
	 * Static, so the last submitted keyword is shared by every SearchPanel and refills the bar
	 * each time one is shown.
	 */
	static String lastKeyword = "";
	
	View panel;
	View diseaseTab;
	View symptomTab;
	View problemTab;
	
	private View searchButton;
	
	NearbyMedicalSearchField searchBar;
	
	int selectedTab;
	
	public SearchPanel(Activity activity, final ActionSheetListener callback) {
		panel = activity.findViewById(R.id.search_container);
		diseaseTab = panel.findViewById(R.id.disease_search);
		symptomTab = panel.findViewById(R.id.symptom_search);
		problemTab = panel.findViewById(R.id.problem_search);
		searchButton = panel.findViewById(R.id.search_button);
		
		// Starts on the problem tab (index 2), which matches the tab marked selected just below.
		selectedTab = 2;
		searchBar = (NearbyMedicalSearchField) panel.findViewById(R.id.search_bar);
		searchBar.setOnKeyListener(new SearchKeyListener(this));
		problemTab.setSelected(true);
		panel.setOnClickListener(new SearchHidePanelListener(this));
		diseaseTab.setOnClickListener(new SearchDiseaseTabListener(this));
		symptomTab.setOnClickListener(new SearchSymptomTabListener(this));
		problemTab.setOnClickListener(new SearchProblemTabListener(this));
		searchButton.setOnClickListener(new SearchSubmitListener(this, callback));
	}
	
	public final void setVisible(int visible) {
		panel.setVisibility(visible);
		// Any value other than VISIBLE, including INVISIBLE, takes the hide branch below.
		if (visible == View.VISIBLE) {
			searchBar.setText(lastKeyword);
			// Puts the cursor after the refilled text.
			searchBar.setSelection(lastKeyword.length());
			searchBar.requestFocus();
			
			InputMethodManager imm = (InputMethodManager) (panel.getContext().getSystemService("input_method"));
            imm.showSoftInput(searchBar, 0);
		} else {
			searchBar.clearFocus();
	        
			InputMethodManager imm = (InputMethodManager)(panel.getContext().getSystemService("input_method"));
	        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
		}
	}
}
