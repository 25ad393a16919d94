package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class SearchProblemTabListener implements View.OnClickListener {
	final SearchPanel owner;

    SearchProblemTabListener(SearchPanel panel) {
      this.owner = panel;
    }

    /**
     * Records the tab index for onSearch and keeps exactly one tab selected.
     */
    public final void onClick(View view) {
      this.owner.selectedTab = 2;
      this.owner.diseaseTab.setSelected(false);
      this.owner.symptomTab.setSelected(false);
      this.owner.problemTab.setSelected(true);
    }
}
