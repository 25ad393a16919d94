/*
 * Receives the reply to the channel subscribe request. Both outcomes first close dialog 12309; a
 * failure shows a toast, and a reply marked subscribed moves the channel from the activity's
 * unsubscribed list into its course list and redraws the courses.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeResult;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel2;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SubscribeCallback implements ResponseListener {
    final CourseListActivity activity;
    final InfoChannel2 channelItem;

    SubscribeCallback(CourseListActivity activity, InfoChannel2 channelItem) {
        this.activity = activity;
        this.channelItem = channelItem;
    }

    @Override
    public final void onError(ApiRequest req, Exception e) {
        // dismissDialog throws if that dialog id was never shown, so the exception is swallowed.
        try {
            this.activity.dismissDialog(12309);
        } catch (Exception e2) {
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.add_subscription_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest req, ApiResult result) {
        try {
            this.activity.dismissDialog(12309);
        } catch (Exception e) {
        }
        // A reply with subscribed false changes nothing and shows no message.
        if (((ChannelSubscribeResult) result.getData()).subscribed) {
            this.channelItem.subscribed = true;
            this.activity.courses.add(this.channelItem);
            // List.remove(Object) matches by equals, so the channel must equal an entry of the
            // list to be taken out.
            this.activity.unsubscribedCourses.remove(this.channelItem);
            this.activity.showCourses(true);
        }
    }
}
