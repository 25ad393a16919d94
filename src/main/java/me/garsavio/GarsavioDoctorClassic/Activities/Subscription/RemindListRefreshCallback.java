package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.View.OnReloadListener;

/**
 * Reload hook for the reminder list that starts a fresh first-page load rather than appending.
 */
final class RemindListRefreshCallback implements OnReloadListener {
    final RemindListActivity activity;

    RemindListRefreshCallback(RemindListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.View.OnReloadListener
    public final void onReload() {
        // The arguments are (loadMore=false, false), so the list is replaced from the first page.
        this.activity.loadRemindList(false, false);
    }
}
