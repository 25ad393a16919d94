/*
 * Opens the detailed news screen for a tapped NewsListActivity row, logging a Flurry event first
 * and passing the item's fields through ActivityLauncher.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final NewsListActivity activity;

    NewsItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The adapter index is the row position minus one; a row whose item is not a NewsItem does
        // nothing.
        Object item = activity.adapter.getItem(position - 1);
        if(item instanceof NewsItem) {
            NewsItem news = (NewsItem)item;
            HashMap<String, String> args = new HashMap<String, String>();
            args.put("to", "MediaCenterNewsActivity");
            // The event records the target screen under the key "to" before the launch.
            com.flurry.android.FlurryAgent.logEvent("NewSubscriptionActivity", args);
            // A missing product gives null product URL and rating.
            String src = news.product == null?null:news.product.storeUrl;
            String title = news.product == null?null:news.product.rating;
            // The product's storeUrl and rating go in as the last two arguments, held here as src
            // and title.
            ActivityLauncher.startMediaCenterNewsDetailed(activity, news.id, news.digest, news.favor,
                    news.favorNum, news.needComment, news.commentNum, news.title, news.image, src, title);
        }
    }
}
