/*
 * Pager adapter that serves a fixed list of prebuilt page views: each view is its own key object,
 * so instantiateItem adds the view to the pager and returns it, and destroyItem removes it again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class MyCollectsPagerAdapter extends android.support.v4.view.PagerAdapter {
    /**
     * Raw list; every element is cast to View when added or removed, so any other element type
     * throws ClassCastException at that point.
     */
    public List pages;
    final MyCollectsActivity activity;

    public MyCollectsPagerAdapter(MyCollectsActivity activity, List pages) {
        this.activity = activity;
        this.pages = pages;
    }

    // 页数
    @Override
    public final int getCount() {
        return this.pages.size();
    }

    // 判断页面视图与对象是否相同
    @Override
    public final boolean isViewFromObject(View container, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return container == object;
    }

    // 移除页面
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }

    // 添加页面并返回该页面
    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.pages.get(position), 0);
        return this.pages.get(position);
    }
}
