/*
 * Lists subscription channels. onCreate builds a PullRefreshHelper list with pull refresh and pull
 * load turned off and a ChannelInfoAdapter, and passes item clicks and retries to listener classes
 * built with this activity. Each onResume sends an InfoChannelListRequest whose result goes to
 * AddSubscriptionsLoadCallback. Progress dialogs 4117 and 12309 are created here with the delete
 * and add subscription messages.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.ChannelInfoAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelListRequest;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;

/**
 * 添加健康提醒界面
 * 
 */
public class AddSubscriptionsActivity extends CYDoctorNetworkActivity {

    ChannelInfoAdapter adapter;

    ArrayList subscriptions = null;
    PullRefreshHelper listView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_subscription_view);
        titleBar.setTitle("添加健康提醒");

        listView = new PullRefreshHelper(this, new AddSubscriptionsRetryListener(this));
        listView.getListView().setPullRefreshEnabled(false);
        listView.getListView().setPullLoadEnabled(false);
        listView.getListView().setDividerHeight(0);
        adapter = new ChannelInfoAdapter(this, true);
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new AddSubscriptionsItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the page comes back into view, including the first time
        // after onCreate.
        loadSubscriptions();
    }

    final void loadSubscriptions() {
        // The loading state is shown first, and then the request is queued on the activity's
        // scheduler.
        listView.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        getScheduler().sendRequest(new InfoChannelListRequest(new AddSubscriptionsLoadCallback(this)));
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dlg;
        switch (id) {
            case 4117:
                // Both progress dialogs get a null cancel listener, so cancelling them triggers no
                // action of their own.
                dlg = DialogFactory.createProgressDialog(this, getString(R.string.delete_subscription), null);
                break;
            case 12309:
                dlg = DialogFactory.createProgressDialog(this, getString(R.string.add_subscription), null);
                break;
            default:
                dlg = super.onCreateDialog(id);
                break;
        }
        return dlg;
    }
}
