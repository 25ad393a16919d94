/*
 * Click listener that moves the disease-detail activity's view pager to the tab index given at
 * construction.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    final AskDocNodeDiseaseDetailActivity activity;
    private int tab;

    public TabClickListener(AskDocNodeDiseaseDetailActivity activi, int n) {
        super();
        this.activity = activi;
        this.tab = 0;
        // Any int is accepted and passed straight to setCurrentItem.
        this.tab = n;
    }

    @Override
    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(this.tab);
    }
}
