/*
 * Pager adapter for the start guide that serves a fixed list of prebuilt views, one page per
 * element. A null list gives zero pages, and each view is added to or removed from the ViewPager
 * as its page comes and goes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class StartGuidePagerAdapter extends android.support.v4.view.PagerAdapter {
    final StartGuideActivity owner;
    private List views = null;

    public StartGuidePagerAdapter(StartGuideActivity owner, List views) {
        this.owner = owner;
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
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough to match them.
        return view == object;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.views.get(position));
    }
}
