package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class DiseasePagerAdapter extends android.support.v4.view.e {
    final AskDocNodeDiseaseDetailActivity activity;
    public List<View> views;

    public DiseasePagerAdapter(AskDocNodeDiseaseDetailActivity activi, List<View> vs) {
        super();
        this.activity = activi;
        this.views = vs;
    }

    @Override
    public final int a() {
        return this.views.size();
    }

    @Override
    public final Object a(View container, int position) {
        ((ViewPager)container).addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public final boolean a(View view, Object object) {
        boolean ret = view == object ? true : false;
        return ret;
    }

    @Override
    public final void b(View container, int position) {
        ((ViewPager)container).removeView(this.views.get(position));
    }
}
