package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.OnReloadListener;

/**
 * Retry hook that reloads the subscription list.
 */
final class AddSubscriptionsRetryListener implements OnReloadListener {
    final AddSubscriptionsActivity activity;

    AddSubscriptionsRetryListener(AddSubscriptionsActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.OnReloadListener
    public final void onReload() {
        this.activity.loadSubscriptions();
    }
}
