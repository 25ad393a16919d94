/*
 * Shows a paged list of short news items alongside a channel list that onResume hides. Each item
 * can be shared as text, to a WeChat chat or to the WeChat timeline. onCreate wires two
 * PullRefreshHelper views to their listener classes and sets the adapter's WeChat share options
 * from what the installed app reports. onResume clears the items and starts a first page load.
 * loadRemindList treats the adapter's selectable flag as a guard: it sets the flag before sending
 * ShortNewsListRequest and returns at once while the flag is set.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.WeiboShareActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.NavigatorBar;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.ChannelInfoAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.RemindListAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannelListRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ShortNewsListRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ShortNewsItem;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.e.ImageRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.ImageDecoder;

public class RemindListActivity extends WeiboShareActivity {
    private NavigatorBar titleBar;

    PullRefreshHelper remindListHelper;
    PullRefreshHelper channelListHelper;

    ImageView addChannelButton;
    LinearLayout remindListContainer;
    LinearLayout channelListContainer;

    RemindListAdapter remindAdapter;
    ChannelInfoAdapter channelAdapter;

    /**
     * Holds ShortNewsItem objects in display order; the share methods cast entries by index, and
     * its size is the start offset for the next page.
     */
    ArrayList remindItems = new ArrayList();
    ArrayList channelItems = new ArrayList();

    /**
     * WeChat API handle created and registered in onCreate; it is used to check install and
     * support and to send share requests.
     */
    private com.tencent.mm.sdk.openapi.IWXAPI wxApi;

    /**
     * Static, so shared by every instance of the activity; each onResume overwrites it with the
     * current time.
     */
    static long lastRefreshTime = 0;
    private long pendingTime = 0;
    /**
     * Number of items asked for in each ShortNewsListRequest.
     */
    static int pageSize = 20;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_center_remind_list);

        titleBar = new NavigatorBar(this);
        titleBar.setTitle("贴士");

        // Created and registered before the adapter's share flags are set, because the checks
        // below query it.
        wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, GarsavioDoctor.wxAppId);
        wxApi.registerApp(GarsavioDoctor.wxAppId);

        addChannelButton = (ImageView)findViewById(R.id.add_channel);
        addChannelButton.setOnClickListener(new RemindListAddClickListener(this));

        remindListContainer = (LinearLayout)findViewById(R.id.remind_list_view);
        channelListContainer = (LinearLayout)findViewById(R.id.channel_list_view);

        remindListHelper = new PullRefreshHelper(remindListContainer, new RemindListRefreshCallback(this),
                                                 new RemindListPullListener(this));
        remindListHelper.getListView().setPullRefreshEnabled(true);
        remindListHelper.getListView().setPullLoadEnabled(true);

        channelListHelper = new PullRefreshHelper(channelListContainer, new RemindListEmptyRetryListener(this));
        channelListHelper.getListView().setPullRefreshEnabled(false);
        channelListHelper.getListView().setPullLoadEnabled(false);

        remindAdapter = new RemindListAdapter(this);

        // Chat sharing is offered only when WeChat is installed and reports API support.
        if(wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
            remindAdapter.setWeixinShared(true);
        }
        else {
            remindAdapter.setWeixinShared(false);
        }

        // The timeline share option is on only when wxApi.getWXAppSupportAPI() reports a value above this constant.
        if(wxApi.getWXAppSupportAPI() > 0x21020001) {
            remindAdapter.setFriendCircleShared(true);
        }
        else {
            remindAdapter.setFriendCircleShared(false);
        }

        remindListHelper.getListView().setAdapter(remindAdapter);
        remindListHelper.getListView().setOnItemClickListener(new RemindListItemClickListener(this));

        channelAdapter = new ChannelInfoAdapter(this, false);

        channelListHelper.getListView().setAdapter(channelAdapter);
        channelListHelper.getListView().setOnItemClickListener(new RemindListItemOpenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        long currentTime = System.currentTimeMillis();
        // Clearing remindItems just before the size check makes the check always pass, so every
        // resume reloads the first page with the loading state.
        remindItems.clear();
        lastRefreshTime = currentTime;

        remindListContainer.setVisibility(View.VISIBLE);
        // Every resume returns to the remind list and hides the channel list.
        channelListContainer.setVisibility(View.GONE);
        if(remindItems.size() == 0) {
            loadRemindList(false, false);
        }
    }

    /**
     * Shows the loading state first, so the channel list shows progress until
     * RemindListDataCallback answers.
     */
    static void loadChannelList(RemindListActivity activity) {
        activity.channelListHelper.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        activity.getScheduler().sendOperation(new InfoChannelListRequest(new RemindListDataCallback(activity)));
    }

    final void loadRemindList(boolean loadMore, boolean refresh) {
        // The flag is set below before each request, so while it stays set further calls return
        // without sending another request.
        if(remindAdapter.isSelectable()) {
            return ;
        }

        int start = 0;
        // Load-more starts at the current item count, so with 20 items held the next request asks
        // for items 20 to 39; the other two modes start at 0 and differ only in the state they
        // show.
        if(loadMore) {//pull load
            start = remindItems.size();
        }
        else {
            if(!refresh) {//enter refresh
                remindListHelper.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
            }
            else {//pull refresh
                remindListHelper.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
            }
        }

        // Set before sending so overlapping calls hit the guard above; RemindListLoadCallback
        // receives loadMore to tell a page append from a reload.
        remindAdapter.setSelectable(true);
        getScheduler().sendOperation(new ShortNewsListRequest(start, pageSize, new RemindListLoadCallback(this, loadMore)));
    }

    static void showChannels(RemindListActivity activity) {
        // Passes channelItems to the channel adapter as its items.
        activity.channelAdapter.setItems(activity.channelItems);
    }

    public final void shareItem(int index){
        // index must be a valid position in remindItems, otherwise get throws.
        share(((ShortNewsItem)remindItems.get(index)).rawContent);
    }

    /**
     * Sends item index to a WeChat chat as a web page card: the title and description are the
     * item's text, the link is ApiConfig's www URL and the thumbnail is the item image.
     */
    public final void shareToWeChatSession(int index) {
        ShortNewsItem item = (ShortNewsItem)remindItems.get(index);
        String title = item.rawContent;
        ImageRequest imageRequest = new ImageRequest(item.image, false);
        Bitmap bmp = null;
        // Any exception while fetching the image counts as a missing image; that shows a toast and
        // sends nothing.
        try {
            bmp = ImageLoader.getInstance(this).fetchBitmap(imageRequest);
        }
        catch(Exception e) {
            bmp = null;
        }
        if(bmp == null) {
            Toast.makeText(this, "图片下载失败", 2).show();
        }
        else {
            int THUMB_SIZE = 6144;
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // Scales the image toward THUMB_SIZE pixels: a 160 by 120 image (19200 pixels) gives
            // sqrt(6144/19201) ≈ 0.566, about 91 by 68. The +1 avoids division by zero, and an
            // image at or below the size keeps its scale because the ratio is then at least 1.
            double ratio = Math.sqrt(((double)THUMB_SIZE) / (width * height + 1));
            if (ratio < 1.0) {
                bmp = ImageDecoder.scale(bmp, (float)ratio);
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = ApiConfig.getWwwUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = title;
            msg.setThumbImage(bmp);

            com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
            // The current time in milliseconds makes each transaction string distinct.
            req.transaction = "webPage" + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // scene is 0 here and 1 in the timeline method; this is the only difference between the
            // two methods.
            req.scene = 0;
            wxApi.sendReq(req);
            Log.d("CY", "Share Complete");
        }
    }

    /**
     * Builds the same web page card from item index, with the same THUMB_SIZE scaling, and sends
     * it with scene 1.
     */
    public final void shareToWeChatTimeline(int index) {
        ShortNewsItem item = (ShortNewsItem)remindItems.get(index);
        String title = item.rawContent;
        ImageRequest imageRequest = new ImageRequest(item.image, false);
        Bitmap bmp = null;
        try {
            bmp = ImageLoader.getInstance(this).fetchBitmap(imageRequest);
        }
        catch(Exception e) {
            bmp = null;
        }
        if(bmp == null) {
            Toast.makeText(this, "图片下载失败", 2).show();
        }
        else {
            int THUMB_SIZE = 6144;
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            double ratio = Math.sqrt(((double)THUMB_SIZE) / (width * height + 1));
            if (ratio < 1.0) {
                bmp = ImageDecoder.scale(bmp, (float)ratio);
            }

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = ApiConfig.getWwwUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = title;
            msg.setThumbImage(bmp);
            com.tencent.mm.sdk.openapi.SendMessageToWX.Req req = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
            req.transaction = "webPage" + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = 1;
            wxApi.sendReq(req);
        }

    }

    @Override
    protected final void postStatus(String status) {
        // Every status posted from this screen gets the www URL appended straight after the text,
        // with no separator.
        status += ApiConfig.getWwwUrl();
        super.postStatus(status);
    }
}
