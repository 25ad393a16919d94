/*
 * Tab header click handler: each instance holds one fixed page index and, when clicked, moves the
 * activity's pager to that page, so index 2 selects the third page.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

public final class DiseaseTabClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;
    private int tabIndex;

    public DiseaseTabClickListener(DiseaseDetailActivity activity, int i) {
        super();
        this.tabIndex = 0;
        this.activity = activity;
        this.tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(this.tabIndex);
    }
}
