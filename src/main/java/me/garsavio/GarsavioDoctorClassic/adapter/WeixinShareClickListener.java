/*
 * Click handler for the WeChat share button in a reminder row. It calls shareToWeChatSession on
 * the adapter's RemindListActivity, using the position set on the adapter when clicked.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.RemindListActivity;

final class WeixinShareClickListener implements View.OnClickListener {
    final RemindListAdapter owner;

    WeixinShareClickListener(RemindListAdapter remindListAdapter) {
        this.owner = remindListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ((RemindListActivity) this.owner.context3).shareToWeChatSession(this.owner.position);
    }
}
