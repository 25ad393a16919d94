/*
 * Subscribes to the channel stored as a tapped view's tag, either through the activity's
 * onSubscribeType for some sub types or by sending a subscribe request at once.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;

final class CourseItemClickListener2 implements View.OnClickListener {
    final CourseListActivity activity;

    CourseItemClickListener2(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null && (tag instanceof InfoChannel2)) {
            InfoChannel2 channel = (InfoChannel2) tag;
            // Stored first; the callback below is built from this field, which then holds this
            // same channel object.
            this.activity.channel = channel;
            // The sub types "p" and "i" go to onSubscribeType. All other channels are subscribed at
            // once.
            boolean openPush = "p".equals(channel.subType) || "i".equals(channel.subType);
            if (openPush) {
                this.activity.onSubscribeType(channel.subType);
            } else {
                // Dialog 12309 stays up until SubscribeCallback dismisses it on either success or
                // error.
                this.activity.showDialog(12309);
                this.activity.getRequestManager().sendRequest(new ChannelSubscribeRequest(channel.id, "", 1, new SubscribeCallback(this.activity, this.activity.channel)));
            }
        }
    }
}
