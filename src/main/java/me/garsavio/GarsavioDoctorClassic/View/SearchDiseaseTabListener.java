/*
 * Selects the disease tab: it sets the panel's search index to 0 and marks only that tab as
 * selected.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class SearchDiseaseTabListener implements View.OnClickListener {
	final SearchPanel owner;

    SearchDiseaseTabListener(SearchPanel panel) {
      this.owner = panel;
    }

    public final void onClick(View view) {
      // This index is later passed to onSearch as the tab argument.
      this.owner.selectedTab = 0;
      this.owner.diseaseTab.setSelected(true);
      this.owner.symptomTab.setSelected(false);
      this.owner.problemTab.setSelected(false);
    }
}
