/*
 * Shows one news article in a web view, surrounded by favor, share, comment and ask-doctor
 * controls. onCreate reads the article's metadata from the intent extras, shows loading dialog
 * 901, requests the news details and loads the article's wap page sized to the screen width.
 * Favoring is optimistic: toggleFavor updates the count and icon at once, and FavorRequestCallback
 * later keeps or undoes that, with favorChanging set while the request is pending. The static
 * favoredNewsIds set carries favored ids across instances, so a reopened article still shows its
 * star. Activity results send a finished login back into payment and a finished survey into hiding
 * the page's survey.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.CaptureBackKeyEditText;
import me.garsavio.GarsavioDoctorClassic.View.HTML5WebView;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareCallback;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareHelper;
import me.garsavio.GarsavioDoctorClassic.navigation.StringUtils;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.Keyword;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsFavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsInfoRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SinaNewsRegisterRequest;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaCenterNewsActivity extends CYDoctorNetworkActivity implements
		ShareCallback {
	/**
	 * Holds ids favored during this process and is changed only by finished favor requests. Being
	 * static, every instance sees it. Int ids are autoboxed to Integer when added or looked up.
	 */
	static Set favoredNewsIds = new HashSet();
	CaptureBackKeyEditText replyEdit;
	protected HTML5WebView webView;

	LinearLayout favorBarLayout;
	LinearLayout webviewBottomLayout;
	ImageView webviewForward;
	ImageView webviewBack;

	int newsId;
	String digest;
	int favorNum, shareNum;
	String title;
	String imageUrl;
	String doctorId;
	String productRate;
	String productUrl;
	boolean needComment;
	int commentNum;
	boolean favored;
	/**
	 * True from toggleFavor until FavorRequestCallback reports success or failure.
	 */
	boolean favorChanging = false;

	private TextView replyButton;
	private TextView askDocButton;
	private LinearLayout askDocArea;
	private LinearLayout commentArea;
	private LinearLayout nonCommentArea;

	/**
	 * Null for a new top-level comment; otherwise it is the target that showCommentInput was
	 * given.
	 */
	String replyTarget;

	/**
	 * Loaded lazily from preferences by onShared, where missing values become empty strings rather
	 * than null.
	 */
	private String sinaToken = null;
	private String sinaUser = null;
	/**
	 * Set in onCreate when the launching intent carries the alert action; onBackPressed then opens
	 * the health alert tab.
	 */
	private boolean fromAlert = false;

	private Handler handler = new Handler();

	/**
	 * shareNews registers this activity as the helper's callback, which is how onShared gets
	 * called.
	 */
	private ShareHelper shareHelper = new ShareHelper(this);

	private WebViewClient webClient = new NewsWebViewClient(this);

	/**
	 * Leaves comment input mode. With replyMode true the reply button shows and the ask-doctor
	 * area hides; with false it is the other way round. onCreate passes needComment, and
	 * ReplyBackKeyListener passes true.
	 */
	final void setCommentMode(boolean replyMode) {
		commentArea.setVisibility(View.GONE);
		nonCommentArea.setVisibility(View.VISIBLE);
		replyButton.setVisibility(replyMode ? View.VISIBLE : View.GONE);
		askDocArea.setVisibility(replyMode ? View.GONE : View.VISIBLE);
	}

	/**
	 * true selects the normal star and false the highlighted one. Callers therefore pass the
	 * negation of the favored state, as toggleFavor and onCreate do.
	 */
	final void setFavorIcon(boolean favor) {
		((ImageView) findViewById(R.id.favor_image))
				.setImageResource(favor ? R.drawable.news_bottom_star_normal
						: R.drawable.news_bottom_star_highlight);
	}

	/**
	 * The news_id extra makes MediaCenterNewsCommentActivity treat the page as one news item's
	 * thread, so it leaves its favor bar unhidden.
	 */
	void showAllComments() {
		Intent intent = new Intent(this, MediaCenterNewsCommentActivity.class);
		intent.putExtra("url", String.format("%s/api/news/%d/all_comments/",
				ApiConfig.getApiBaseUrl(), Integer.valueOf(newsId)));
		intent.putExtra("news_id", newsId);
		intent.putExtra("title", "评论");
		startActivity(intent);
	}

	/**
	 * Shows the title-bar count button only when comments are enabled and at least one exists.
	 * With commentNum 0 the button is left as it was, not hidden.
	 */
	final void refreshCommentCount() {
		if (needComment && commentNum > 0) {
			titleBar.setRightButtonVisibility(View.VISIBLE);
			titleBar.setRightButton(commentNum + "评论",
					new ReloadClickListener(this));
		}
	}

	/**
	 * Users who are not logged in are sent to registration with request code 3. onActivityResult
	 * calls this method again when that returns RESULT_OK.
	 */
	final void requestPayment() {
		if (SessionManager.getInstance(this).isLoggedIn()) {
			ActivityLauncher.startWelcomePaidProblem(this, "PayFromNews");
		} else {
			ActivityLauncher.startRegisterForResult(this, 3);
		}
	}

	// Sets up the ask-doctor button depending on whether the news links to a doctor or a product.
	void updateAskDocButton() {
		TextView askDoc = (TextView) findViewById(R.id.ask_doc);
		if (!needComment) {
			askDoc.setVisibility(View.VISIBLE);
		}
		((TextView) findViewById(R.id.favor_num)).setText("" + favorNum);
		((TextView) findViewById(R.id.share_num)).setText("分享 " + shareNum);
		// Precedence: a doctor id wins. Next comes a non-empty product URL, unless productRate is
		// "b". Otherwise the fallback listener is used. This method only ever makes the button
		// visible, and only when needComment is false.
		if (!TextUtils.isEmpty(doctorId)) {
			askDoc.setOnClickListener(new ShareClickListener(this));
		} else if (!TextUtils.isEmpty(productUrl) && !"b".equals(productRate)) {
			askDoc.setText("详情");
			askDoc.setOnClickListener(new OpenLinkClickListener(this));
		} else {
			askDoc.setOnClickListener(new RefreshClickListener(this));
		}
	}

	/**
	 * Switches to the comment box, the reverse of setCommentMode. The hint tells a new comment
	 * (null target) from a reply. The soft keyboard is requested after focus so it attaches to
	 * replyEdit.
	 */
	public final void showCommentInput(String target) {
		replyTarget = target;
		commentArea.setVisibility(View.VISIBLE);
		nonCommentArea.setVisibility(View.GONE);
		if (target == null) {
			replyEdit.setHint("发表评论");
		} else {
			replyEdit.setHint("回复评论");
		}
		replyEdit.requestFocus();
		((InputMethodManager) replyEdit.getContext().getSystemService(
				INPUT_METHOD_SERVICE)).showSoftInput(replyEdit, 0);
	}

	/**
	 * Optimistic update: with favorNum 5 and favor true, the count shows 6 and the star turns
	 * highlighted at once, before the server answers. FavorRequestCallback undoes both on error.
	 */
	protected final void toggleFavor(boolean favor) {
		favorChanging = true;
		TextView numView = (TextView) this.findViewById(R.id.favor_num);

		if (favor) {
			favorNum++;
		} else {
			favorNum--;
		}

		numView.setText(favorNum + "");
		this.setFavorIcon(!favor);
		NewsFavorRequest req = new NewsFavorRequest(newsId, favor, new FavorRequestCallback(this, favor));
		this.getScheduler().send(req);
	}

	/**
	 * Builds clinic entries from the cached daily request's clinic_list. An empty list yields
	 * ApiUrlHelper.buildDepartments() instead. So does any JSONException, including a missing
	 * required key in any entry, and entries parsed so far are then discarded.
	 */
	protected final ArrayList<ClinicInfo> loadClinics() {
		ArrayList clinics = new ArrayList();
		try {
			DailyRequestManager.getInstance(this);
			JSONArray json = DailyRequestManager.getDailyRequest().getJSONArray("clinic_list");
			if (json.length() == 0) {
				// No clinics delivered; fall back to the built-in list.
				clinics = ApiUrlHelper.buildDepartments();
			} else {
				for (int i = 0; i < json.length(); ++i) {
					JSONObject clinic = json.getJSONObject(i);

					ClinicInfo clinicInfo = new ClinicInfo();

					JSONArray tag_keywords = clinic
							.getJSONArray("tag_keywords");
					ArrayList keywords = new ArrayList();
					for (int j = 0; j < tag_keywords.length(); j++) {
						JSONObject kwJsObj = tag_keywords.getJSONObject(j);
						Keyword keyword = new Keyword();
						// Keyword and tag strings arrive URL-encoded and are decoded one by one.
						keyword.keywords = URLDecoder.decode(kwJsObj
								.getString("keywords"));
						keyword.tag = URLDecoder.decode(kwJsObj
								.getString("tag"));
						keywords.add(keyword);
					}
					clinicInfo.tagKeywords = keywords;

					JSONArray docRecomArray = clinic
							.getJSONArray("doctor_recommends");
					ArrayList doctorRecommned = new ArrayList();
					for (int j = 0; j < docRecomArray.length(); j++) {
						doctorRecommned.add(docRecomArray.getString(j));
						// checked ends true only for clinics with at least one doctor
						// recommendation; otherwise it stays at ClinicInfo's default.
						clinicInfo.checked = true;
					}
					clinicInfo.doctorRecommends = doctorRecommned;
					clinicInfo.clinicNo = clinic.getInt("clinic_no");
					clinicInfo.clinicName = URLDecoder.decode(clinic
							.getString("clinic_name"));
					clinicInfo.freeQuotaInfo = URLDecoder.decode(clinic
							.getString("clinic_free_quota_info"));

					// clinic_icon is optional; every other key read here is required and throws
					// JSONException when absent.
					if(clinic.has("clinic_icon")){
						clinicInfo.clinicIcon = URLDecoder.decode(clinic.getString("clinic_icon"));
					}
					clinics.add(clinicInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			clinics = ApiUrlHelper.buildDepartments();
		}
		return clinics;
	}

	/**
	 * Builds two URLs. url is the wap page at the screen width, tagged source=wx. shareUrl is the
	 * web page placed in the share text. A non-blank sinaUser such as 123 turns /api/news/42/web/
	 * into /api/news/42/web/s123/.
	 */
	protected final void shareNews() {
		String url = String.format("%s/api/news/%d/wap/?w=%d"
				+ "&source=wx" + ApiUrlHelper.getVersionParam() + ApiUrlHelper.getPlatformParam(),
				ApiConfig.getApiBaseUrl(), Integer.valueOf(newsId),
				Integer.valueOf(getWindowManager().getDefaultDisplay().getWidth()));
		shareHelper.setShareCallback(this);
		String shareUrl = "";
		if (StringUtils.isBlank(sinaUser)) {
			shareUrl = ApiConfig.getWwwUrl() + "/api/news/" + newsId + "/web/";
		} else {
			shareUrl = ApiConfig.getWwwUrl() + "/api/news/" + newsId
					+ "/web/s" + sinaUser + "/";
		}
		shareHelper
				.showShareDialog(digest, digest + " " + shareUrl, imageUrl,
						title, digest, imageUrl, url);
	}

	@Override
	public final void onShared() {
		// Preferences are read only while both fields are null. The empty-string defaults then
		// keep them non-null, so later shares reuse the first values.
		if (sinaToken == null && sinaUser == null) {
			SharedPreferences prefs = getSharedPreferences("garsavio_3party_login", MODE_PRIVATE);
			sinaToken = prefs.getString("sina_token", "");
			sinaUser = prefs.getString("sina_user", "");
		}
		// The registration request is sent only when a Sina token has been stored.
		if (!TextUtils.isEmpty(sinaToken)) {
			SinaNewsRegisterRequest req = new SinaNewsRegisterRequest(
					newsId, sinaToken, sinaUser);
			getScheduler().sendRequest(req);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 74643 is the survey result, 3 is the registration started by requestPayment, and 1 is
		// consumed with no action. Every other code goes to the superclass.
		switch (requestCode) {
		case 74643:
			if (resultCode == RESULT_OK) {
				// Survey done: remember it and hide the survey block on the page.
				SurveyStore.getInstance(this).markNewsChecked();
				handler.post(new HideSurveyRunnable(this));
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				requestPayment();
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
			break;
		case 1:
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
		// Runs after the switch for every request code, so shareHelper also sees results handled
		// above.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The superclass runs first. When the activity was opened from an alert, the alert tab is
		// started afterwards, so back leads there.
		super.onBackPressed();
		if (fromAlert) {
			ActivityLauncher.startHealthAlertTab(MediaCenterNewsActivity.this);
		}
	}

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.media_center_news_view);
		// The loading dialog is shown before any view setup; LoadingCancelListener lets the user
		// cancel it.
		showDialog(901);

		favorBarLayout = (LinearLayout) findViewById(R.id.favor_bar_layout);
		favorBarLayout.setVisibility(View.GONE);

		webviewBottomLayout = (LinearLayout) findViewById(R.id.webview_bottom_layout);
		webviewForward = (ImageView) findViewById(R.id.webview_forward);
		webviewBack = (ImageView) findViewById(R.id.webview_back);

		replyEdit = (CaptureBackKeyEditText) findViewById(R.id.reply_edit);
		replyButton = (TextView) findViewById(R.id.reply_button);
		askDocArea = (LinearLayout) findViewById(R.id.ask_doc_area);
		askDocButton = (TextView) findViewById(R.id.ask_doc);
		commentArea = (LinearLayout) findViewById(R.id.comment_area);
		nonCommentArea = (LinearLayout) findViewById(R.id.non_comment_area);

		replyEdit.setBackKeyListener(new ReplyBackKeyListener(this));
		replyButton.setOnClickListener(new CommentClickListener(this));
		findViewById(R.id.comment_finish).setOnClickListener(new SubmitNewsCommentClickListener(this));

		Intent intent = getIntent();
		// Extras must be present, or a null bundle throws on the next line. Missing int or boolean
		// keys default to 0 or false.
		Bundle intentData = intent.getExtras();
		newsId = intentData.getInt("newsId");
		digest = intentData.getString("digest");
		favorNum = intentData.getInt("favorNum");
		shareNum = intentData.getInt("shareNum", 0);
		title = intentData.getString("title");
		imageUrl = intentData.getString("imageUrl");
		doctorId = intentData.getString("doctorId");
		productRate = intentData.getString("productRate");
		productUrl = intentData.getString("productUrl");
		needComment = intentData.getBoolean("needComment");
		commentNum = intentData.getInt("commentNum");
		setCommentMode(needComment);
		refreshCommentCount();
		((TextView) findViewById(R.id.favor_num)).setText("" + favorNum);
		((TextView) findViewById(R.id.share_num)).setText("分享 " + shareNum);

		// The news details request runs alongside the web page load, and its answer goes to
		// NewsDetailCallback.
		NewsInfoRequest req = new NewsInfoRequest(newsId,
				new NewsDetailCallback(this));
		getScheduler().send(req);

		webView = new HTML5WebView(this);
		webView.clearView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);
		// Network images start out blocked in this web view.
		webView.getSettings().setBlockNetworkImage(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setUseWideViewPort(false);
		webView.setWebViewClient(webClient);
		webviewBack.setOnClickListener(new BackClickListener(this));
		webviewForward.setOnClickListener(new ForwardClickListener(this));

		webView.setBackgroundColor(Color.WHITE);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The device id is URL-encoded because it goes into the query string. The screen width is
		// the w parameter, as in shareNews.
		String url = String.format("%s/api/news/%d/wap/?w=%d"
				+ ApiUrlHelper.getVersionParam() + ApiUrlHelper.getPlatformParam() + "&device_id=%s",
				ApiConfig.getApiBaseUrl(), Integer.valueOf(newsId), Integer.valueOf(width),
				URLEncoder.encode(DeviceInfo.getInstance(this).getDeviceId()));
		Log.v("WEBURL", url);
		webView.loadUrl(url);

		// Restores the highlighted star for news favored earlier in this process; the count still
		// comes from the extras.
		if (favoredNewsIds.contains(newsId)) {
			setFavorIcon(false);
		}

		findViewById(R.id.favor_area).setOnClickListener(new FavorClickListener(this));
		findViewById(R.id.share_area).setOnClickListener(new ShareNewsClickListener(this));

		// Alert launches are logged: MediaCenterNewsFromPull always, and LaunchApp only when a
		// network is available.
		if ("me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT".equals(getIntent().getAction())) {
			fromAlert = true;
			FlurryAgent.logEvent("MediaCenterNewsFromPull");
			if (!getNetworkType().equals("none")) {
				Map params = new HashMap();
				params.put("network", getNetworkType());
				params.put("type", "news_push");
				FlurryAgent.logEvent("LaunchApp", params);
			}
		}
		titleBar.setTitle("健康播报");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg;
		switch (id) {
		// 901 is the loading dialog and 902 the adding-comment dialog. Each cancel listener
		// dismisses its own id.
		case 901:
			dlg = DialogFactory.createProgressDialog(this, getString(R.string.loading),
					new LoadingCancelListener(this));
			break;
		case 902:
			dlg = DialogFactory.createProgressDialog(this,
					getString(R.string.adding_comment), new CommentCancelListener(this));
			break;
		default:
			dlg = super.onCreateDialog(id);
		}
		return dlg;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A fullscreen custom view of the web view is closed by the back key before the activity
		// closes.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.isCustomViewShown()) {
			webView.hideCustomView();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The web view's history is added to the saved state alongside the activity's own state.
		webView.saveState(outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops any page load still running when the activity leaves the screen.
		webView.stopLoading();
	}
}
