/*
 * Pager adapter backed by a caller-supplied list of ready-made views, with one page per view. Each
 * page's view is added to the ViewPager when the pager asks for it and removed when the pager
 * destroys it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class DiseasePagerAdapter2 extends android.support.v4.view.PagerAdapter {
    public List views;
    final LocalDiseaseDetailActivity activity;

    public DiseasePagerAdapter2(LocalDiseaseDetailActivity activity, List list) {
        this.activity = activity;
        this.views = list;
    }

    @Override
    public final int getCount() {
        // The count is read live from the public views list, so replacing or changing that list
        // changes the number of pages.
        return this.views.size();
    }

    @Override
    public final Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView((View) this.views.get(position), 0);
        // The view itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return this.views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) this.views.get(position));
    }
}
