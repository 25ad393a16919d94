/*
 * Click handler on the remind list screen that logs a "NewSubscriptionActivity" analytics event
 * tagged with its destination, then opens the add-subscriptions screen. The event is logged before
 * navigation, so it is recorded on every tap.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class RemindListAddClickListener implements View.OnClickListener {
    final RemindListActivity activity;

    RemindListAddClickListener(RemindListActivity context) {
        this.activity = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to", "AddSubscriptionsActivity");
        com.flurry.android.FlurryAgent.logEvent("NewSubscriptionActivity", params);
        ActivityLauncher.startAddSubscriptions(this.activity);
    }
}
