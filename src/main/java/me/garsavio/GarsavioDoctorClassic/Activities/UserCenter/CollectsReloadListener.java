/*
 * Retry handler that reloads the news collection by calling loadNews on the owning activity when
 * the list asks to retry.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class CollectsReloadListener implements RefreshListener2
{
    CollectsReloadListener(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRetry()
    {
        activity.loadNews();
    }

    final MyCollectsActivity activity;
}
