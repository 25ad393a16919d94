/*
 * Receives the channel news for the short news list screen. It stores the returned channel data on
 * the activity and sets IDLE or EMPTY from the number of short news entries. It then asks the
 * activity to render them. An error only sets the error state on the list helper.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelNews;

final class ShortNewsListLoadCallback implements ResponseListener {
    final ShortNewsListActivity activity;

    ShortNewsListLoadCallback(ShortNewsListActivity context) {
        this.activity = context;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest request, Exception e) {
        this.activity.listHelper.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest request, ApiResult result) {
        this.activity.channelInfo = (InfoChannelNews) result.getData();
        // Zero entries selects EMPTY with a fixed message; the data is still passed to
        // showChannelNews in either case.
        if (this.activity.channelInfo.shortNews.size() > 0) {
            this.activity.listHelper.setState(LoadState.IDLE);
        } else {
            this.activity.listHelper.setState(LoadState.EMPTY, "暂无订阅内容");
        }
        ShortNewsListActivity.showChannelNews(this.activity);
    }
}
