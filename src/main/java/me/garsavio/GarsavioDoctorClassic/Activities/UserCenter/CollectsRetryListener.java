/*
 * Retry handler that reloads the disease collection by calling loadDiseases on the owning activity
 * when the list asks to retry.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class CollectsRetryListener implements RefreshListener2
{
    CollectsRetryListener(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRetry()
    {
        activity.loadDiseases();
    }

    final MyCollectsActivity activity;
}
