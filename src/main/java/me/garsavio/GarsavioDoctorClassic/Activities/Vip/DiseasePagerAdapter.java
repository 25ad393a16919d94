/*
 * Pager adapter that serves a fixed, caller-supplied list of pages to a ViewPager. Each page's
 * View is its own key, so adding, matching and removing pages all work on the same list entries by
 * position.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class DiseasePagerAdapter extends android.support.v4.view.PagerAdapter {
    final AskDocNodeDiseaseDetailActivity activity;
    /**
     * Public and not copied, so changes made through it change getCount and which view each
     * position returns.
     */
    public List<View> views;

    public DiseasePagerAdapter(AskDocNodeDiseaseDetailActivity activi, List<View> vs) {
        super();
        this.activity = activi;
        this.views = vs;
    }

    @Override
    public final int getCount() {
        return this.views.size();
    }

    /**
     * Inserts the page at child index 0 and returns the view itself as the key that
     * isViewFromObject compares against.
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    /**
     * Identity check only, which holds because instantiateItem returns the view itself as the key.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean ret = view == object ? true : false;
        return ret;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(this.views.get(position));
    }
}
