/*
 * Shows one paged, time-sorted list of news for the news types passed in its intent, serving as
 * one tab of MediaCenterActivity. handleIntent stores the types and the hot flag, buildRequest
 * uses them for each page, and createAdapter makes a single RedAndBlackAdapter whose mode follows
 * the hot flag. A like flips locally at once and is then sent to the server. For the HYH types,
 * resuming here marks the badge state as seen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.RefreshableNLoadMoreListActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.ChannelBaseAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.RedAndBlackAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsFavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsListRequest;

public class NewsListActivity extends RefreshableNLoadMoreListActivity {
    /**
     * Created once by createAdapter and reused after that; onResume assumes it already exists.
     */
    RedAndBlackAdapter adapter;
    private long lastBackPressTime;
    private boolean isHot;
    private String newsTypes;

    public NewsListActivity() {
        super();
        this.lastBackPressTime = 0;
    }

    // Flips the like state locally first, then reports it to the server
    void toggleLike(NewsItem item) {
        item.favor = !item.favor;
        // The count follows the new state: favor false with 10 becomes true with 11, and a second
        // tap goes back to false with 10.
        item.favorNum += !item.favor ? -1 : 1;
        this.adapter.notifyDataSetChanged();
        // The request carries the new favor value, and NewsLoadCallback receives its response.
        this.getRequestManager().sendRequest(new NewsFavorRequest(item.id, item.favor, new NewsLoadCallback(this)));
    }

    @Override
    protected final ApiRequest buildRequest(final int page) {
        // Each page request sorts by time and filters by the types taken from the intent.
        return new NewsListRequest(page, NewsListRequest.SORT_BY_TIME, this.newsTypes, this.createCallback(page));
    }

    @Override
    protected final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        this.newsTypes = intent.getStringExtra("news_types");
        this.isHot = intent.getBooleanExtra("news_is_hot", false);
    }

    @Override
    protected final void onDataLoaded(List list) {
        super.onDataLoaded(list);
        // A null or empty page leaves nothing selected; otherwise its first item is marked as
        // selected.
        if (list != null && list.size() > 0) {
            NewsItem item = (NewsItem) list.get(0);
            item.selected = true;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.media_center_news_list;
    }

    @Override
    protected final ChannelBaseAdapter createAdapter() {
        // isHot is read only when the adapter is first built, so later changes to it do not reach
        // the adapter.
        if (this.adapter == null) {
            this.adapter = new RedAndBlackAdapter(this);
            this.adapter.setSimpleMode(this.isHot);
            this.adapter.setListener(new NewsItemListener(this));
        }
        return this.adapter;
    }

    @Override
    protected final AdapterView.OnItemClickListener getItemClickListener() {
        return new NewsItemClickListener(this);
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Same two-press rule as MySubscriptionActivity: presses less than 2000 ms apart finish
        // the activity, otherwise the toast shows and the window restarts.
        if (now - this.lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出健康助手", Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = now;
        } else {
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adapter.notifyDataSetChanged();
        // Applies only to the HYH types and only while the badge state is below 2: the state is
        // set to 2 and the media center hides the badge.
        if ("HYH".equals(this.newsTypes) && PrefStore.getInstance(this).getNewFeatureRnb() < 2) {
            PrefStore.getInstance(this).setNewFeatureRnb(2);
            MediaCenterActivity.clearRnbBadge();
        }
    }
}
