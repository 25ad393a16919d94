/*
 * Handles a tap on a row of the add-subscriptions list. It reads the tapped channel item from the
 * list's adapter and logs an analytics event for channels not yet subscribed. It then opens one of
 * two screens, chosen by the channel's type code.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelInfoItem;

final class AddSubscriptionsItemClickListener implements AdapterView.OnItemClickListener {
    final AddSubscriptionsActivity activity;

    AddSubscriptionsItemClickListener(AddSubscriptionsActivity context) {
        this.activity = context;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click position is shifted down by one before the adapter lookup, so a tap at
        // position 3 reads adapter item 2.
        ChannelInfoItem item = (ChannelInfoItem) this.activity.listView.getListView().getAdapter().getItem(position - 1);
        if (!item.isSub) {
            HashMap<String, String> params = new HashMap<>();
            params.put("from", "AddSubscriptionPage");
            params.put("title", item.name);
            com.flurry.android.FlurryAgent.logEvent("ClickRecommendedFeed", params);
        }
        // Type "d" opens the channel info list and "c" opens the short news list; any other type
        // code opens nothing.
        if (item.channelType.equals("d")) {
            ActivityLauncher.startChannelInfoList(this.activity, item.id, item.name, item.isSub);
        } else if (item.channelType.equals("c")) {
            ActivityLauncher.startShortNewsList(this.activity, item.id, item.name, item.isSub);
        }
    }
}
