/*
 * Routes a tap on a MySubscriptionActivity row by channel type. Type "d" opens the channel info
 * list and "c" opens the short news list; an empty type or any other type shows a toast instead. A
 * recommended channel of either known type also logs a ClickRecommendedFeed Flurry event with the
 * source page and the channel name.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.api.request.ChannelInfoItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SubscriptionItemClickListener implements AdapterView.OnItemClickListener {

   final MySubscriptionActivity activity;

   SubscriptionItemClickListener(MySubscriptionActivity activity) {
       super();
       this.activity = activity;
   }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The list position is used directly as the index into subscriptions, with no offset, and
        // the entry is cast to ChannelInfoItem.
        ChannelInfoItem channelInfo = (ChannelInfoItem)activity.subscriptions.get(position);
        // The empty or null type is checked first, so the equals calls below never see null.
        if(TextUtils.isEmpty(channelInfo.channelType)) {
            Toast.makeText(activity, "获取详情失败,请重试.", Toast.LENGTH_SHORT).show();
        }
        else if(channelInfo.channelType.equals("d")) {
            if(channelInfo.recommend) {
                HashMap<String, String> args = new HashMap<String, String>();
                args.put("from", "SubscriptionListHomePage");
                args.put("title", channelInfo.name);
                com.flurry.android.FlurryAgent.logEvent("ClickRecommendedFeed", args);
            }
            ActivityLauncher.startChannelInfoList(activity, channelInfo.id, channelInfo.name, channelInfo.isSub);
        }
        else if(channelInfo.channelType.equals("c")) {
            if(channelInfo.recommend) {
                HashMap<String, String> args = new HashMap<String, String>();
                args.put("from", "SubscriptionListHomePage");
                args.put("title", channelInfo.name);
                com.flurry.android.FlurryAgent.logEvent("ClickRecommendedFeed", args);
            }
            ActivityLauncher.startShortNewsList(activity, channelInfo.id, channelInfo.name, channelInfo.isSub);
        }
        else {
            Toast.makeText(activity, "暂不支持查看该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
        }
    }

}
