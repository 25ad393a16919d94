/*
 * Click handler for the Sina share button in a reminder row. It calls shareItem on the
 * RemindListActivity held as the adapter's context, passing the adapter's position at click time.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.RemindListActivity;

final class SinaShareClickListener implements View.OnClickListener {
    final RemindListAdapter owner;

    SinaShareClickListener(RemindListAdapter remindListAdapter) {
        this.owner = remindListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ((RemindListActivity) this.owner.context3).shareItem(this.owner.position);
    }
}
