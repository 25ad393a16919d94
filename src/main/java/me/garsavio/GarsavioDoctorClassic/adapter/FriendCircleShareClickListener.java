/*
 * Click handler for the friend-circle share button in a reminder row. It asks the
 * RemindListActivity held as the adapter's context to share to the WeChat timeline, using the
 * adapter's position as read at click time.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.RemindListActivity;

final class FriendCircleShareClickListener implements View.OnClickListener {
    final RemindListAdapter owner;

    FriendCircleShareClickListener(RemindListAdapter remindListAdapter) {
        this.owner = remindListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ((RemindListActivity) this.owner.context3).shareToWeChatTimeline(this.owner.position);
    }
}
