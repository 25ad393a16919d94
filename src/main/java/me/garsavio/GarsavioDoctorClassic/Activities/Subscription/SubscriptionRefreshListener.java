/*
 * Retries by calling MySubscriptionActivity.loadSubscriptions whenever the list view asks for a
 * retry.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class SubscriptionRefreshListener implements RefreshListener2 {

    final MySubscriptionActivity activity;

    SubscriptionRefreshListener(MySubscriptionActivity activity) {
       super();
       this.activity = activity;
   }

    @Override
    public final void onRetry() {
        activity.loadSubscriptions();
    }

}
