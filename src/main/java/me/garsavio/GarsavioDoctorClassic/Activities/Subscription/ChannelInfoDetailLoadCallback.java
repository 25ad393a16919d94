/*
 * Handles the channel detail request. It dismisses the loading dialog with id 34424 and stores the
 * returned detail on the activity. It then copies the detail's name into the screen title before
 * asking the activity to render it. Any failure shows a toast and closes the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelDetail;

final class ChannelInfoDetailLoadCallback implements ResponseListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailLoadCallback(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        this.activity.dismissDialog(34424);
        Toast.makeText(this.activity, "获取信息失败,请重试", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        this.activity.dismissDialog(34424);
        this.activity.channelInfo = (InfoChannelDetail) result.getData();
        // A null payload is sent through onError, which dismisses the dialog again, shows the
        // failure toast and finishes the activity.
        if (this.activity.channelInfo == null) {
            onError(request, null);
            return;
        }
        this.activity.channelTitle = this.activity.channelInfo.name;
        this.activity.showChannelInfo();
    }
}
