package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener;

/**
 * Load-more runs markNewsLoading on the activity and only then calls loadNews. Pull-to-refresh does
 * nothing.
 */
final class CollectsRefreshListener implements RefreshListener
{
    CollectsRefreshListener(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore()
    {
        MyCollectsActivity.markNewsLoading(activity);
        activity.loadNews();
    }

    @Override
    public final void onRefresh()
    {
    }

    final MyCollectsActivity activity;
}
