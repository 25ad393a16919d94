/*
 * Opens a channel from the remind screen's channel list. The tapped row is looked up at position
 * minus one, so position 4 reads item 3, and only ChannelInfoItem rows are handled. The channel
 * type picks the target: "d" opens the channel info list and "c" the short news list. Before each
 * launch, a "NewSubscriptionActivity" event records the destination screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelInfoItem;

final class RemindListItemOpenListener implements AdapterView.OnItemClickListener {
    final RemindListActivity activity;

    RemindListItemOpenListener(RemindListActivity context) {
        this.activity = context;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object channelInfo = this.activity.channelAdapter.getItem(position - 1);
        if (channelInfo instanceof ChannelInfoItem) {
            ChannelInfoItem channelInfoItem = (ChannelInfoItem) channelInfo;
            // The early return keeps a "d" channel from also being checked against "c". A channel
            // with any other type code opens nothing and logs nothing.
            if (channelInfoItem.channelType.equals("d")) {
                HashMap<String, String> params = new HashMap<>();
                params.put("to", "ChannelInfoListActivity");
                com.flurry.android.FlurryAgent.logEvent("NewSubscriptionActivity", params);
                ActivityLauncher.startChannelInfoList(this.activity, channelInfoItem.id, channelInfoItem.name, channelInfoItem.isSub);
                return;
            }
            if (channelInfoItem.channelType.equals("c")) {
                HashMap<String, String> params2 = new HashMap<>();
                params2.put("to", "ShortNewsListActivity");
                com.flurry.android.FlurryAgent.logEvent("NewSubscriptionActivity", params2);
                ActivityLauncher.startShortNewsList(this.activity, channelInfoItem.id, channelInfoItem.name, channelInfoItem.isSub);
            }
        }
    }
}
