/*
 * Shows one subscription channel. onCreate reads channelId from the intent, finishes with a toast
 * if the id is not positive, and otherwise shows dialog 34424 while an InfoChannelDetailRequest
 * loads. showChannelInfo fills the page from channelInfo and wires the subscribe, delete and share
 * buttons to listener classes. Subscribing starts in startSubscribe, which opens a date dialog or
 * subscribes directly depending on the channel's sub type. subscribe then packs any dates as JSON
 * and sends a ChannelSubscribeRequest. Activity results go to ShareHelper, and onShared may send a
 * SinaNewsRegisterRequest.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.NavigatorBar;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.dialogs.BirthDateDialog;
import me.garsavio.GarsavioDoctorClassic.dialogs.PaymentDialog;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareCallback;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareHelper;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelDetail;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelDetailRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SinaNewsRegisterRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelInfoDetailActivity extends CYDoctorNetworkActivity implements SubscribeListener,
        ShareCallback {

    /**
     * These two fields are loaded from preferences on the first onShared call and cached here.
     */
    private String sinaToken = null;
    private String sinaUser = null;

    ShareHelper shareHelper = new ShareHelper(this);
    private String inputText;
    private String startDate;
    private String endDate;

    int channelId;
    String channelTitle;

    NavigatorBar detailHeader;

    LinearLayout noSubscribedLayout;
    LinearLayout subscribedLayout;

    /**
     * showChannelInfo, startSubscribe and onShared read this field without a null check, so it
     * must be set before any of them runs.
     */
    InfoChannelDetail channelInfo;

    /**
     * Packs the three dates into one JSON object under confinement_date, menses_date and
     * child_birth_date. If put or toString throws JSONException, it returns an empty string, which
     * subscribe treats as a failure.
     */
    private static String buildDateJson(String childBirthDate, String mensesDate,
            String confinementDate) {
        JSONObject json = new JSONObject();
        String result = "";
        try {
            json.put("confinement_date", confinementDate);
            json.put("menses_date", mensesDate);
            json.put("child_birth_date", childBirthDate);
            result = json.toString();
        } catch (JSONException e) {
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.shareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.channel_info_detail_view);

        detailHeader = new NavigatorBar(this);

        channelId = getIntent().getIntExtra("channelId", -1);
        // A missing extra gives -1, so a zero or negative id ends the page before any request is
        // sent.
        if (this.channelId <= 0) {
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            loadChannelInfo();
        }
    }

    final void loadChannelInfo() {
        showDialog(34424);
        getScheduler().sendRequest(new InfoChannelDetailRequest(this.channelId, new ChannelInfoDetailLoadCallback(this)));
    }

    /**
     * 订阅指定频道，不带日期信息
     */
    final void subscribeChannel(int channelId) {
        // Sends action 1 with an empty date string, as the "d" sub type does in subscribe, but
        // reports to ChannelInfoDetailUnsubscribeCallback.
        showDialog(12309);
        getScheduler().sendRequest(
                new ChannelSubscribeRequest(channelId, "", 1, new ChannelInfoDetailUnsubscribeCallback(this)));
    }

    /**
     * 用加载到的频道信息填充页面
     */
    final void showChannelInfo() {
        detailHeader.setTitle(channelInfo.name);
        ((TextView) findViewById(R.id.course_detail_info)).setText(channelInfo.intro);
        ((WebImageView) findViewById(R.id.course_image_large)).load(channelInfo.largeImage, this);
        noSubscribedLayout = (LinearLayout) findViewById(R.id.no_subscribed_layout);
        subscribedLayout = (LinearLayout) findViewById(R.id.subscribed_layout);
        // The subscribed and not-subscribed layouts are always shown one at a time, as
        // isSub decides.
        noSubscribedLayout.setVisibility(channelInfo.isSub ? View.GONE : View.VISIBLE);
        subscribedLayout.setVisibility(channelInfo.isSub ? View.VISIBLE : View.GONE);
        RelativeLayout shortNewsLayout = (RelativeLayout) findViewById(R.id.short_news_channel_info);
        // When there is no short news, the whole block is hidden and its share button gets no
        // listener.
        if (channelInfo.shortNews == null) {
            shortNewsLayout.setVisibility(View.GONE);
        } else {
            shortNewsLayout.setVisibility(View.VISIBLE);
            ((WebImageView) shortNewsLayout.findViewById(R.id.shortnews_course_icon)).load(channelInfo.infoChannelImage, this);
            ((TextView) shortNewsLayout.findViewById(R.id.shortnews_content)).setText(channelInfo.shortNews.rawContent);
            ((TextView) shortNewsLayout.findViewById(R.id.share_button)).setOnClickListener(new ChannelInfoDetailShareClickListener(this));
        }
        ((TextView) findViewById(R.id.subscribe)).setOnClickListener(new ChannelInfoDetailSubscribeClickListener(this));
        ((TextView) findViewById(R.id.delete)).setOnClickListener(new ChannelInfoDetailActionClickListener(this));
        ((TextView) findViewById(R.id.share)).setOnClickListener(new ChannelInfoDetailDownloadClickListener(this));
    }

    public final void unsubscribe(int channelId) {
        // Sends the same request type as subscribing, but with 0 in place of 1 and the delete
        // callback.
        showDialog(4117);
        getScheduler().sendRequest(
                new ChannelSubscribeRequest(channelId, "", 0, new ChannelInfoDetailDeleteCallback(this)));
    }

    @Override
    public final void subscribe(String subType, String childBirthDate, String mensesDate,
            String confinementDate) {
        String subJson = "";

        // Only the "d" type sends an empty date string. Every other type, including "i" and "p",
        // needs the JSON.
        if (!subType.equals("d")) {
            subJson = buildDateJson(childBirthDate, mensesDate, confinementDate);
            // buildDateJson returns an empty string only when building fails, and in that case no
            // request is sent.
            if (TextUtils.isEmpty(subJson)) {
                Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        showDialog(12309);
        getScheduler().sendRequest(
                new ChannelSubscribeRequest(this.channelId, subJson, 1,
                        new ChannelInfoDetailSubscribeCallback(this)));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dlg;
        // Ids 20501 and 20502 open date dialogs built from this activity and the stored input text
        // or dates. Ids 12309, 4117 and 34424 are progress dialogs, each with its own cancel
        // listener.
        switch (id) {
            case 20501:
                // With the showDialog API, onCreateDialog runs once per id. inputText is therefore
                // read here only on the first showDialog(20501).
                dlg = new BirthDateDialog(this, this, this.inputText).createDialog();
                break;
            case 20502:
                dlg = new PaymentDialog(this, this, this.startDate, this.endDate).show2();
                break;
            case 12309:
                dlg = DialogFactory.createProgressDialog(this, getString(R.string.add_subscription),
                        new ChannelInfoDetailBackCancelListener(this));
                break;
            case 4117:
                dlg = DialogFactory.createProgressDialog(this,
                        getString(R.string.delete_subscription), new ChannelInfoDetailExitCancelListener(this));
                break;
            case 34424:
                dlg = DialogFactory.createProgressDialog(this, getString(R.string.loading), new ChannelInfoDetailDialogCancelListener(this));
                break;
            default:
                dlg = super.onCreateDialog(id);
        }
        return dlg;
    }

    public final void startSubscribe() {
        String subType = this.channelInfo.infoChannelSubType;
        // The sub type picks the flow. "i" clears inputText and opens dialog 20501, "p" clears
        // both dates and opens 20502, "d" subscribes at once with empty dates, and any other type
        // only shows a toast.
        if ("i".equals(subType)) {
            this.inputText = "";
            showDialog(20501);
        } else if ("p".equals(subType)) {
            this.startDate = "";
            this.endDate = "";
            showDialog(20502);
        } else if ("d".equals(subType)) {
            subscribe("d", "", "", "");
        } else {
            Toast.makeText(this, "暂不支持该订阅,请更新最新版", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onShared() {
        // Both fields start null, so preferences are read on the first call only. Missing values
        // are stored as empty strings and are not read again.
        if (this.sinaToken == null && this.sinaUser == null) {
            SharedPreferences p = getSharedPreferences("garsavio_3party_login", MODE_PRIVATE);
            this.sinaToken = p.getString("sina_token", "");
            this.sinaUser = p.getString("sina_user", "");
        }
        // Registration is sent only when the token is non-empty and the channel is not already
        // registered.
        if (!TextUtils.isEmpty(this.sinaToken) && !this.channelInfo.sinaRegistered) {
            getScheduler().sendRequest(new SinaNewsRegisterRequest(this.channelInfo.sinaNewsId, this.sinaToken, this.sinaUser));
        }
    }
}
