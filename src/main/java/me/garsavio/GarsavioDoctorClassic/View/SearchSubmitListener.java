/*
 * Submits the search when the button is tapped: it saves the keyword, reports it with the chosen
 * tab, and closes the panel.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchSubmitListener implements View.OnClickListener {
	final SearchPanel panel;
	final ActionSheetListener callback;

    SearchSubmitListener(SearchPanel panel, ActionSheetListener callback) {
      this.panel = panel;
      this.callback = callback;
    }
    
    public final void onClick(View view) {
        // Empty text or a null callback does nothing, and the panel stays open.
        if (!TextUtils.isEmpty(panel.searchBar.getText().toString()) && callback != null) {
        	// Saved before the callback so that the next showing of any panel refills this text.
        	SearchPanel.lastKeyword = panel.searchBar.getText().toString();
        	callback.onSearch(SearchPanel.lastKeyword, panel.selectedTab);
        	
        	InputMethodManager imm = (InputMethodManager)(panel.panel.getContext().getSystemService("input_method"));
            imm.hideSoftInputFromWindow(panel.searchBar.getWindowToken(), 0);
            // Runs after the callback, so the panel is still visible while onSearch executes.
            panel.setVisible(View.GONE);
        }
    }
}
