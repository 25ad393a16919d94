/*
 * Hides the search panel when its container is tapped, which also clears focus and closes the
 * keyboard.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class SearchHidePanelListener implements View.OnClickListener {
		final SearchPanel owner;

        SearchHidePanelListener(SearchPanel panel) {
          this.owner = panel;
        }

        public final void onClick(View view) {
          this.owner.setVisible(View.GONE);
        }
}
