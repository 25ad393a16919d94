/*
 * Opens the comment-reply list in the news comment screen, passing it a URL built from the API
 * base address and this device's id, plus a fixed title.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.view.View;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter.MediaCenterNewsCommentActivity;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;

final class CommentsClickListener implements android.view.View.OnClickListener {
    final UserCenterActivity activity;

    CommentsClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        String deviceId = DeviceInfo.getInstance(this.activity).getDeviceId();
        Intent it = new Intent(this.activity, MediaCenterNewsCommentActivity.class);
        // The device id is URL-encoded so reserved characters stay inside the query value;
        // URLEncoder.encode without a charset argument uses the platform default encoding.
        String url = String.format("%s/api/news/all_user_comment/?device_id=%s&platform=android", ApiConfig.getApiBaseUrl(), URLEncoder.encode(deviceId));
        it.putExtra("url", url);
        it.putExtra("title", "评论回复");
        activity.startActivity(it);
    }
}
