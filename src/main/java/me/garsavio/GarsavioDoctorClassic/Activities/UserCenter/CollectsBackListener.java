/*
 * Retry handler that reloads the doctor list by calling loadDoctors on the owning activity when
 * the list asks to retry.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class CollectsBackListener implements RefreshListener2
{
    CollectsBackListener(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRetry()
    {
        activity.loadDoctors();
    }

    final MyCollectsActivity activity;
}
