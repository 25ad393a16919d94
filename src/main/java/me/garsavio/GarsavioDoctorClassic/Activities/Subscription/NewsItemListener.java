/*
 * Forwards an item click from the news adapter to NewsListActivity.toggleLike, so the activity
 * decides how the item's like state changes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.adapter.ItemClickListener;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;

final class NewsItemListener implements ItemClickListener {

    final NewsListActivity activity;

    NewsItemListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(NewsItem item) {
        activity.toggleLike(item);
    }
}
