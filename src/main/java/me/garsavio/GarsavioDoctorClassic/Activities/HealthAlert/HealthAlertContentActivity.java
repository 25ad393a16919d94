/*
 * Shows one news item in a WebView and handles favoring and sharing it. onCreate reads the item
 * from intent extras, starts a thumbnail thread, shows a loading dialog and loads a wap page built
 * from the API base URL, news id, screen width and device id. share bumps the shown favor count
 * when isFriendCircle is true, then opens a share dialog whose items depend on whether the WeChat
 * app is installed and supports the API. The Weibo path adds the news page link to posted text and
 * reports a successful share when a stored Sina token exists.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.WeiboShareActivity;
import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsFavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SinaNewsRegisterRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareHelper;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

/**
 * An {@link android.app.Activity} showing one particular news.
 */

public class HealthAlertContentActivity extends WeiboShareActivity {
    protected WebView webView;
    /**
     * Count from the launching intent; share shows it plus one without changing this field.
     */
    private int favorNum;

    int newsId;
    String title;
    String digest;
    boolean favored;
    Bitmap thumbnail = null;
    String imageUrl;
    /**
     * Set when a share dialog is opened.
     */
    boolean shareInProgress = false;
    
    /**
     * Both Sina fields stay null until loadSinaCredentials reads them from shared preferences.
     */
    private String sinaToken = null;
    private String sinaUser = null;
    
    /**
     * Static and shared by all instances; it holds Integer news ids, and onCreate forces the favor
     * state to false for any newsId found in it.
     */
    static ArrayList favorIds = new ArrayList();
    private boolean fromPull = false;

	com.tencent.mm.sdk.openapi.IWXAPI wxApi;
    
	/**
	 * When isFriendCircle is true the counter is bumped first: favorNum + 1 + "" adds before
	 * concatenating, so 7 shows "8".
	 */
	protected final void share(boolean isFriendCircle)
	{
		if (isFriendCircle)
		{
			((TextView) findViewById(R.id.favor_num)).setText(favorNum + 1 + "");
			updateFavorIcon(false);
			getScheduler().sendOperation(new NewsFavorRequest(newsId, isFriendCircle, new ContentFavorCallback(this)));
		}

		shareInProgress = true;

        // The app id is registered before the installed and API-support checks are made.
        wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, GarsavioDoctor.wxAppId);
        wxApi.registerApp(GarsavioDoctor.wxAppId);
        
        // Both checks must pass to get the item list with WeChat entries; otherwise the plain list
        // and its own click and cancel listeners are used.
        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI())
        {
        	AlertDialog mDialog = new AlertDialog.Builder(this).setTitle("分享给好友").
    		        setItems(getResources().getStringArray(R.array.news_share_items_wxadded), new ContentShareDialogListener(this)).
    		        setCancelable(true).setOnCancelListener(new ContentDialogCancelListener(this)).create();
    		        mDialog.show();
        }
        else
        {
	        AlertDialog mDialog = new AlertDialog.Builder(this).setTitle("分享给好友").
	        setItems(getResources().getStringArray(R.array.news_share_items), new ContentDialogClickListener(this)).
	        setCancelable(true).setOnCancelListener(new ContentCancelDialogListener(this)).create();
	        mDialog.show();
        }
	}

	/**
	 * Static so listener classes can share the digest text of the given activity.
	 */
	static void shareDigest(HealthAlertContentActivity activity)
	{
		ShareHelper.shareText(activity, "", activity.digest);
	}
	
	@Override
	protected final void onShareSuccess()
	{
		super.onShareSuccess();
		// Credentials are loaded after the base class finishes; the server is told about the share
		// only when the token is non-empty.
		loadSinaCredentials();
		if (! TextUtils.isEmpty(sinaToken))
		{
			getScheduler().sendOperation(new SinaNewsRegisterRequest(newsId, sinaToken, sinaUser));
		}
	}
	
	@Override
	protected final void postStatus(String content)
	{
		loadSinaCredentials();
		
		// With newsId 42 and sinaUser "u" this appends "<www url>/api/news/42/web/su/" to the
		// content; an empty user gives ".../web/s/".
		String newsPage = ApiConfig.getWwwUrl() + "/api/news/" + newsId + "/web/s" + sinaUser + "/";
		super.postStatus(content + newsPage);
	}
	
	private void loadSinaCredentials()
	{
		// The preferences are read once; afterwards both fields hold at least the empty-string
		// default, so later calls skip the read.
		if (sinaToken == null && sinaUser == null)
		{
	        SharedPreferences ssp = getSharedPreferences("garsavio_3party_login", MODE_PRIVATE);        
	        sinaToken = ssp.getString("sina_token", "");
	        sinaUser = ssp.getString("sina_user", "");
		}
	}

	/**
	 * Store the favor state and update the favor icon
     */
    private void updateFavorIcon(boolean b) {
    	// A true state shows the normal drawable and a false state the highlighted one.
    	favored = b;
        if (favored) {
            ((ImageView)findViewById(R.id.favor_image)).setImageResource(R.drawable.health_favor_normal);            
        } else {
            ((ImageView)findViewById(R.id.favor_image)).setImageResource(R.drawable.health_favor_highlighted);
        }
    }
    
    protected final String getDigest() { return digest; }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 74643 is handled here and never reaches the superclass; on RESULT_OK the
		// news survey is marked checked and hiding the survey is posted to handler2.
		if (requestCode == 74643)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				SurveyStore.getInstance(this).markNewsChecked();
				handler2.post(new ContentHideSurveyRunnable(this));
			}
		}
		else
			super.onActivityResult(requestCode, resultCode, data);
	}
	
    /**
     * Created with the activity, so runnables posted to it run on the main thread.
     */
    Handler handler2 = new Handler();
    
	@Override
	public void onBackPressed() {
		// Back is handled normally first; a view opened from a pull notice then starts the tab
		// host.
		super.onBackPressed();
		//返回首页
		if (fromPull)
			ActivityLauncher.startTabHost(this);
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.health_alert_content_view_new);
				
		((LinearLayout) findViewById(R.id.back_left)).setBackgroundColor(Color.argb(150, 15, 15, 15));
		((LinearLayout) findViewById(R.id.back_right)).setBackgroundColor(Color.argb(150, 15, 15, 15));
                
		Bundle bundle = getIntent().getExtras();
		// Missing extras fall back to Bundle defaults: 0 for ints and null for strings.
		newsId = bundle.getInt("newsId");
		digest = bundle.getString("digest");
		favorNum = bundle.getInt("favorNum");
		title = bundle.getString("title");
		imageUrl = bundle.getString("imageUrl");
		
        // The thumbnail is fetched off the main thread by ContentThumbnailRunnable, which receives
        // this activity.
        new Thread(new ContentThumbnailRunnable(this)).start();
        
        ((TextView) findViewById(R.id.favor_num)).setText("" + favorNum);
        
        // The loading dialog is shown before the page load starts.
        showDialog(DIALOG_LOADING);
        webView = (WebView) findViewById(R.id.web_view);        
        webView.clearView(); // load blank
        webView.getSettings().setJavaScriptEnabled(true); // make javascript work
        // Width in pixels, sent as the w parameter so the server can size the page.
        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth(); // get display width for webview
		webView.setWebViewClient(new ContentWebViewClient(this));
		// With news id 42 and width 720 this gives "<api base>/api/news/42/wap/?w=720", then the
		// version and platform parameters, then "&device_id=" and the URL-encoded device id.
		String url = String.format("%s/api/news/%d/wap/?w=" + "%d" + 
                    ApiUrlHelper.getVersionParam() +
                    ApiUrlHelper.getPlatformParam() + "&device_id=%s", ApiConfig.getApiBaseUrl(), newsId, screenWidth, URLEncoder.encode(DeviceInfo.getInstance(this).getDeviceId()));
        webView.loadUrl(url); // call the wap server to get content
        webView.setBackgroundColor(Color.WHITE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        
        
        // favored starts true only when the extras mark the item as neither favored nor opposed.
        boolean b = (!bundle.getBoolean("isFavor")) && (!bundle.getBoolean("isOppose"));
        updateFavorIcon(b);
        
        // Runs after the extras-based state, so a match in favorIds overrides it.
        for (int i = 0; i < favorIds.size(); i++)
        {
        	if (newsId == (Integer)favorIds.get(i))
        	{
        		updateFavorIcon(false);
        	}
        }
        
        // register button click
        findViewById(R.id.favor_area).setOnClickListener(new ContentLikeClickListener(this));
        findViewById(R.id.share_area).setOnClickListener(new ContentDislikeClickListener(this));
        
        // Check if we are opening this activity from a pull notice, record it
        if ("me.garsavio.GarsavioDoctor.Activities.HealthAlert.HealthAlertActivity.FROMALERT".equals(getIntent().getAction())) {
        	com.flurry.android.FlurryAgent.logEvent("MediaCenterNewsFromPull");
        	// Makes onBackPressed open the tab host.
        	fromPull = true;
        }
        
        
	}

	/**
	 * Dialog id used by showDialog in onCreate and matched in onCreateDialog.
	 */
	static final int DIALOG_LOADING = 901;
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			case DIALOG_LOADING:
			{
				// Cancelling the progress dialog calls ContentCancelListener with this activity.
				dialog = DialogFactory.createProgressDialog(this, getString(R.string.loading),
						new ContentCancelListener(this));
				break;
			}
			default:
				dialog = super.onCreateDialog(id);
				break;
		}
		return dialog;
	}
}
