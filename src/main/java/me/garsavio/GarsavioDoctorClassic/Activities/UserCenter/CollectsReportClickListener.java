/*
 * Click handler for the collected news list that opens a simple news page for rows holding a
 * NewsItem3, passing its newsId, its digest and a fixed title.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3;

final class CollectsReportClickListener implements AdapterView.OnItemClickListener
{
    CollectsReportClickListener(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The type check reads newsAdapter by row id, while the item that is opened is read from
        // the view at position i-1.
        if(activity.newsAdapter.getItem((int)l) instanceof NewsItem3)
        {
            NewsItem3 newsitem3 = (NewsItem3)adapterview.getItemAtPosition(i - 1);
            ActivityLauncher.startMediaCenterNewsSimple(activity, newsitem3.newsId, "", "\u5065\u5eb7\u64ad\u62a5", newsitem3.newsDigest);
        }
    }

    final MyCollectsActivity activity;
}
