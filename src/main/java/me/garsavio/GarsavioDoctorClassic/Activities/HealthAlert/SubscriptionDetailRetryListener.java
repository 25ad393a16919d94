/*
 * Click handler that retries loading the subscription detail by calling loadDetail on its
 * activity; it does nothing else.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.View;

final class SubscriptionDetailRetryListener implements View.OnClickListener
{
    final HealthAlertSubscriptionDetailActivity activity;

    SubscriptionDetailRetryListener(HealthAlertSubscriptionDetailActivity paramHealthAlertSubscriptionDetailActivity)
    {
        activity = paramHealthAlertSubscriptionDetailActivity;
    }

    @Override
    public final void onClick(View paramView)
    {
        activity.loadDetail();
    }
}
