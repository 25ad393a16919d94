/*
 * Retry hook for the add-subscriptions list: when the list view asks to retry, it reloads the
 * subscription list through the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.RefreshListener2;

final class AddSubscriptionsRetryListener implements RefreshListener2 {
    final AddSubscriptionsActivity activity;

    AddSubscriptionsRetryListener(AddSubscriptionsActivity context) {
        this.activity = context;
    }

    @Override
    public final void onRetry() {
        this.activity.loadSubscriptions();
    }
}
