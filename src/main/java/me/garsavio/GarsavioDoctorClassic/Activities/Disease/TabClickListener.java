/*
 * Click handler for a tab header that moves the activity's ViewPager to the index given at
 * construction. PageChangeListener then reacts to the new page.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    private int tabIndex;
    final LocalDiseaseDetailActivity activity;

    public TabClickListener(LocalDiseaseDetailActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = 0;
        this.tabIndex = index;
    }

    @Override
    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(this.tabIndex);
    }
}
