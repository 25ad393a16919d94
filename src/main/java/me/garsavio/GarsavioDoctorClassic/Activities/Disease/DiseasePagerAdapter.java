package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager adapter over a fixed list of prebuilt page views.
 */
public final class DiseasePagerAdapter extends android.support.v4.view.PagerAdapter {
    final DiseaseDetailActivity activity;
    public List pages;

    public DiseasePagerAdapter(DiseaseDetailActivity activity, List pages) {
        super();
        this.activity = activity;
        this.pages = pages;
    }

    // Number of pages
    @Override
    public final int getCount() {
        return this.pages.size();
    }

    // Adds the page at the position to the pager
    @Override
    public final Object instantiateItem(View collection, int position) {
        ((ViewPager)collection).addView((View)this.pages.get(position), 0);
        return this.pages.get(position);
    }

    // Whether the view belongs to the given page object
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean equals;
        // Matches by identity, since the key is the page view itself.
        if (view == object) {
            equals = true;
        }
        else {
            equals = false;
        }
        return equals;
    }

    // Removes the page at the position from the pager
    @Override
    public final void destroyItem(View collection, int position, Object object) {
        ((ViewPager)collection).removeView((View)this.pages.get(position));
    }
}
