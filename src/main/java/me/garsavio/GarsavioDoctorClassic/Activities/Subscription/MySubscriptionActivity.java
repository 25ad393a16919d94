/*
 * Shows the subscribed channels in a list and reloads them on every resume through
 * InfoChannelListRequest2, whose SubscriptionLoadCallback handles the response. The title-bar
 * button and list item clicks go to helper listener classes. Back must be pressed twice within two
 * seconds to finish the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.ChannelInfoAdapter2;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelListRequest2;

public class MySubscriptionActivity extends CYDoctorNetworkActivity {
    /**
     * Static, so each new instance replaces it in onCreate, and it outlives the activity.
     */
    static ChannelInfoAdapter2 adapter;
    private long lastBackPressTime;
    ListViewBuilder listViewBuilder;
    ArrayList subscriptions;

    public MySubscriptionActivity() {
        super();
        this.subscriptions = null;
        this.lastBackPressTime = 0;
    }

    /**
     * Shows the loading state with the refreshing label before the request is sent.
     */
    final void loadSubscriptions() {
        this.listViewBuilder.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        this.getRequestManager().sendRequest(new InfoChannelListRequest2(new SubscriptionLoadCallback(this)));
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses within 2000 ms finish the activity. A press at 0 ms shows the toast and a
        // press at 1500 ms finishes, while a press at 2500 ms shows the toast again and restarts
        // the window.
        if (now - this.lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次返回键退出健康助手", Toast.LENGTH_SHORT).show();
            this.lastBackPressTime = now;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_subscription_view);
        this.titleBar.setTitle("新闻");
        this.titleBar.setRightButtonVisibility(View.VISIBLE);
        this.titleBar.setRightButton("添加", new SubscriptionHelpClickListener(this));
        this.listViewBuilder = new ListViewBuilder(this, new SubscriptionRefreshListener(this));
        this.listViewBuilder.getListView().setOnItemClickListener(new SubscriptionItemClickListener(this));
        this.listViewBuilder.getListView().setSelector(android.R.color.transparent);
        this.listViewBuilder.getListView().setDividerHeight(0);
        adapter = new ChannelInfoAdapter2(this);
        this.listViewBuilder.getListView().setAdapter(adapter);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // 0x3015 is 12309, the same id that CourseListActivity uses; this progress dialog has
            // no cancel listener.
            case 0x3015: {
                return DialogFactory.createProgressDialog(this, this.getString(R.string.add_subscription), null);
            }
            default: {
                return super.onCreateDialog(id);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate.
        this.loadSubscriptions();
    }
}
