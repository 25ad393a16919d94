/*
 * Pages through the news items of one channel. onCreate reads the channel name, id and two flags
 * from the intent extras, sets up the title bar, and builds a PullRefreshHelper list with pull
 * refresh and pull load on. It then starts the first load, or binds the adapter when items is
 * already set. loadChannelInfos sets the list state from its two flags and sends an
 * InfoChannelNewsRequest2 for channelId at pageOffset, passing isLoadMore on to
 * ChannelInfoLoadCallback. bindAdapter wraps items in one unnamed section.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.MediaCenterAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelNewsRequest2;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsItem2;

/**
 * 显示订阅内容资讯列表
 * 
 */
public class ChannelInfoListActivity extends CYDoctorNetworkActivity {
    private boolean isFromWeb;
    private boolean isSubscribed;
    private String channelName;

    MediaCenterAdapter adapter = null;

    int channelId;
    int pageOffset = 0;
    
    PullRefreshHelper listView;

    ArrayList items;

    /**
     * Static, so one value is shared by every instance of this activity in the process. It is
     * passed to setClickable when the adapter is bound.
     */
    static boolean useCompactLayout = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.channel_info_list_view);

        Bundle params = getIntent().getExtras();
        // Each extra is read only when present. A missing channelId leaves the field at 0.
        if (params.containsKey("channelName")) {
            this.channelName = params.getString("channelName");
        }

        if (params.containsKey("channelId")) {
            this.channelId = params.getInt("channelId");
        }

        if (params.containsKey("isSubscribed")) {
            this.isSubscribed = params.getBoolean("isSubscribed");
        } else {
            this.isSubscribed = false;
        }

        if (params.containsKey("is_from_web")) {
            this.isFromWeb = params.getBoolean("is_from_web");
        } else {
            this.isFromWeb = false;
        }

        // 添加标题栏
        if (!TextUtils.isEmpty(this.channelName)) {
            titleBar.setTitle(this.channelName);
        } else {
            titleBar.setTitle("健康提醒");
        }
        titleBar.showLeftButton();

        // The right button shows only for subscribed channels, and opening from the web hides it
        // regardless.
        if (isSubscribed) {
            titleBar.setRightButtonVisibility(View.VISIBLE);
        } else {
            titleBar.setRightButtonVisibility(View.INVISIBLE);
        }

        if (isFromWeb) {
            titleBar.setRightButtonVisibility(View.INVISIBLE);
        }

        titleBar.setRightButton("设置", new ChannelInfoListShareClickListener(this));

        // 添加视图
        listView = new PullRefreshHelper(this,
                new ChannelInfoListRefreshCallback(this),
                new ChannelInfoRefreshListener(this));
        listView.getListView().setPullRefreshEnabled(true);
        listView.getListView().setPullLoadEnabled(true);
        listView.getListView().setOnItemClickListener(new ChannelInfoItemClickListener(this));

        // items is null on a fresh instance, so the first load normally starts here. The else
        // branch binds the items already held.
        if (items == null) {
            loadChannelInfos(false, false);
        } else {
            bindAdapter();
            adapter.setClickable(useCompactLayout);
            listView.getListView().setAdapter(adapter);
        }
        listView.getListView().setDividerHeight(0);
    }

    final void loadChannelInfos(boolean isLoadMore, boolean isRefresh) {

        // The first load shows LOADING and a pull refresh shows REFRESH. A load-more sets no
        // state, so (true, false) only sends the request.
        if (!isLoadMore && !isRefresh) {
            listView.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        } else if (!isLoadMore && isRefresh) {
            listView.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
        }
        
        getScheduler().sendRequest(
                new InfoChannelNewsRequest2(this.channelId, this.pageOffset, new ChannelInfoLoadCallback(this, isLoadMore)));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dlg;
        switch (id) {
            case 1:
                dlg = DialogFactory.createProgressDialog(this, getString(R.string.add_subscription), null);
                break;
            default:
                dlg = super.onCreateDialog(id);
                break;
        }
        return dlg;
    }

    final void bindAdapter() {
        adapter = new MediaCenterAdapter(this);
        // The last item is marked as selected when items is not empty.
        if (!this.items.isEmpty()) {
            NewsItem2 item = (NewsItem2) this.items.get(this.items.size() - 1);
            adapter.setSelectedItem(item);
        }
        adapter.addSection("", this.items);
    }
}
