package me.garsavio.GarsavioDoctorClassic.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Pager over a fixed list of views. A null list counts as zero pages, and the page key is the view
 * itself.
 */
public final class ImagePagerAdapter extends android.support.v4.view.e {
    private List views = null;

    public ImagePagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public final int a() {
        return this.views != null ? this.views.size() : 0;
    }

    @Override
    public final Object a(View container, int position) {
        ((ViewPager) container).addView((View) this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public final boolean a(View view, Object object) {
        return view == object;
    }

    @Override
    public final void b(View container, int position) {
        ((ViewPager) container).removeView((View) this.views.get(position));
    }
}
