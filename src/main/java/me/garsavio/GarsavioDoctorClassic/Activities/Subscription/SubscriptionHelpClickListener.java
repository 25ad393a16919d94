/*
 * Opens the add-subscriptions screen from MySubscriptionActivity whenever the attached view is
 * clicked, through ActivityLauncher.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SubscriptionHelpClickListener implements View.OnClickListener {

   final MySubscriptionActivity activity;

   SubscriptionHelpClickListener(MySubscriptionActivity activity) {
       super();
       this.activity = activity;
   }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startAddSubscriptions(this.activity);
    }

}
