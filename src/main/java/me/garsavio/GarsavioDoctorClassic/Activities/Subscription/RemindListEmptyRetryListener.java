package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.OnReloadListener;

/**
 * Retry hook for the empty state; it re-evaluates the empty view rather than reloading reminders.
 */
final class RemindListEmptyRetryListener implements OnReloadListener {
    final RemindListActivity activity;

    RemindListEmptyRetryListener(RemindListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.OnReloadListener
    public final void onReload() {
        RemindListActivity.updateEmptyState(this.activity);
    }
}
