/*
 * Selects the symptom tab: it sets the panel's search index to 1 and marks only that tab as
 * selected.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class SearchSymptomTabListener implements View.OnClickListener {
	final SearchPanel owner;

    SearchSymptomTabListener(SearchPanel panel) {
      this.owner = panel;
    }

    public final void onClick(View view) {
      // Index 1 is what onSearch receives as the tab when this tab is chosen.
      this.owner.selectedTab = 1;
      this.owner.diseaseTab.setSelected(false);
      this.owner.symptomTab.setSelected(true);
      this.owner.problemTab.setSelected(false);
    }
}
