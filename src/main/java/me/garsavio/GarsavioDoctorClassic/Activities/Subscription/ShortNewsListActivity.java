/*
 * Shows one channel's short news and lets the user subscribe to it. onCreate reads the channel id
 * and name from the intent extras and logs Flurry events when launched from a health alert. It
 * then sets up the title bar button and a list with both pull gestures off, and calls
 * loadChannelInfo, whose reply goes to ShortNewsListLoadCallback. showChannelNews builds a new
 * adapter from channelInfo. subscribe builds a JSON body of dates for non-"d" types, shows
 * progress dialog 3 and sends ChannelSubscribeRequest.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.ShortNewsAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelNewsRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelNews;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeRequest;
import me.garsavio.GarsavioDoctorClassic.dialogs.BirthDateDialog;
import me.garsavio.GarsavioDoctorClassic.dialogs.PaymentDialog;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortNewsListActivity extends CYDoctorNetworkActivity implements SubscribeListener{

    PullRefreshHelper listHelper;
    ShortNewsAdapter channelNewsAdapter;

    /**
     * Channel reply read by showChannelNews; it and its channel must be non-null before that
     * method runs.
     */
    InfoChannelNews channelInfo;

    int channelId;
    String channelName;
    /**
     * Created with the activity and given to each new adapter; onActivityResult forwards results
     * to it.
     */
    ShareHelper shareHelper = new ShareHelper(this);

    /**
     * Set only when launched with the health-alert action; it makes back also open the tab host at
     * position 2.
     */
    private boolean fromAlert = false;

    final void loadChannelInfo() {
        listHelper.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        getScheduler().sendOperation(new InfoChannelNewsRequest(channelId, new ShortNewsListLoadCallback(this)));
    }

    static void showChannelNews(ShortNewsListActivity activity) {
        // channelName is always overwritten, but the title bar changes only when the reply's name
        // is non-empty; otherwise the current title stays.
        activity.channelName = activity.channelInfo.channel.name;
        if(!TextUtils.isEmpty(activity.channelName)) {
            activity.titleBar.setTitle(activity.channelName);
        }
        // Each call builds a fresh adapter holding all short news in a single section with an
        // empty header.
        activity.channelNewsAdapter = new ShortNewsAdapter(activity, activity.channelInfo, activity.shareHelper);
        activity.channelNewsAdapter.addSection("", activity.channelInfo.shortNews);
        activity.listHelper.getListView().setAdapter(activity.channelNewsAdapter);
        ((BaseAdapter)activity.listHelper.getListView().getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog ids: 1 is a BirthDateDialog, 2 a PaymentDialog, and 3 the progress dialog shown
        // while subscribing; any other id goes to the superclass.
        switch(id) {
        case 1:
            {
                BirthDateDialog dialog = new BirthDateDialog(this, this, null);
                return dialog.createDialog();
            }
        case 2:
            {
                PaymentDialog dialog = new PaymentDialog(this, this, null, null);
                return dialog.show2();
            }
        case 3:
            {
                //load waiter
                Dialog waiter = DialogFactory.createProgressDialog(this, this.getString(R.string.add_subscription),
                                                                   new ShortNewsListCancelListener(this));
                return waiter;
            }
        }

        return super.onCreateDialog(id);
    }

    /**
     * Maps the three dates to confinement_date, menses_date and child_birth_date; on JSONException
     * it returns the empty string, which subscribe treats as failure.
     */
    private static String buildPregnancyJson(String birthDate, String lastMensesDate, String dueDate) {
        JSONObject obj = new JSONObject();
        String content = "";
        try {
            obj.put("confinement_date", dueDate);
            obj.put("menses_date", lastMensesDate);
            obj.put("child_birth_date", birthDate);
        }
        catch(JSONException e) {
            return content;
        }
        content = obj.toString();
        return content;
    }

    @Override
    public final void subscribe(String type, String birthDate, String lastMensesDate, String dueDate) {
        String content = "";
        // Type "d" subscribes with empty content; any other type needs the date JSON, and an empty
        // result shows a toast and returns before any dialog or request.
        if(!type.equals("d")) {
            content = ShortNewsListActivity.buildPregnancyJson(birthDate, lastMensesDate, dueDate);
            if(TextUtils.isEmpty(content)) {
                Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
                return ;
            }
        }

        // The progress dialog is shown before sending; its cancel listener is
        // ShortNewsListCancelListener.
        showDialog(3);
        getScheduler().sendOperation(new ChannelSubscribeRequest(channelId, content, 1, new ShortNewsListSubscribeCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_info_list_view);

        Bundle bundle = getIntent().getExtras();
        // Each key is read only when present, so a missing key leaves channelId at 0 or
        // channelName at null.
        if(bundle.containsKey("info_channel_id")) {
            channelId = bundle.getInt("info_channel_id");
        }
        if(bundle.containsKey("info_channel_name")) {
            channelName = bundle.getString("info_channel_name");
        }

        // Putting the constant first keeps a null intent action from throwing.
        if("me.garsavio.GarsavioDoctor.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(getIntent().getAction())) {
            com.flurry.android.FlurryAgent.logEvent("MediaCenterNewsFromPull");
            fromAlert = true;

            // LaunchApp is logged only when getNetworkType is not "none", with the network type
            // and "shortnews_push" as parameters.
            if (!this.getNetworkType().equals("none"))
            {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("network", this.getNetworkType());
                params.put("type", "shortnews_push");
                com.flurry.android.FlurryAgent.logEvent("LaunchApp", params);
            }
        }

        // titleBar comes from the base activity; its right button is wired to
        // ShortNewsListActionClickListener.
        titleBar.setRightButtonEnabled(true);
        titleBar.setRightButtonVisibility(View.VISIBLE);
        titleBar.setRightButton("设置", new ShortNewsListActionClickListener(this));

        listHelper = new PullRefreshHelper(this, new ShortNewsListRetryListener(this));
        listHelper.getListView().setPullRefreshEnabled(false);
        listHelper.getListView().setPullLoadEnabled(false);
        listHelper.getListView().setDividerHeight(0);

        // Called last because loadChannelInfo sets listHelper's state first and needs the helper
        // to exist.
        loadChannelInfo();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed runs first; only then does an alert launch also open the tab host at
        // position 2.
        if (fromAlert) {
            ActivityLauncher.startTabHostAtPosition(this, 2);
        }
    }
}
