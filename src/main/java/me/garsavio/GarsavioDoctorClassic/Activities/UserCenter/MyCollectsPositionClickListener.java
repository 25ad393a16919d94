/*
 * Switches the favourites pager to the tab index fixed at construction when the bound view is
 * clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;

/**
 * 我的收藏切换标签按钮的监听器
 */
public final class MyCollectsPositionClickListener implements View.OnClickListener {

    final MyCollectsActivity activity;
    /**
     * Defaults to 0, but the only constructor overwrites it.
     */
    private int position = 0;

    public MyCollectsPositionClickListener(MyCollectsActivity activ, int pos) {
        this.activity = activ;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(position);
    }
}
