/*
 * Pager adapter that serves a fixed list of prebuilt views, one page per element, adding each to
 * the ViewPager when it is shown and removing it when destroyed; a null list gives zero pages.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
    private List views = null;

    public ImagePagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public final int getCount() {
        return this.views != null ? this.views.size() : 0;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison
        // matches a page to its view.
        return view == object;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.views.get(position));
    }
}
