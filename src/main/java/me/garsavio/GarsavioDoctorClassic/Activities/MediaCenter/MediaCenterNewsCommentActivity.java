/*
 * Shows a comment thread in a web view loaded from the url extra, with a reply box that opens on
 * demand. A news_id extra marks the thread as one news item's comments. Without it, the favor bar
 * is hidden and the unread surveys counter is reset to zero. showCommentInput swaps the reply
 * button for the text box and raises the keyboard, while separate listeners handle the back key,
 * opening the box and submitting. Dialog 901 covers loading and 902 covers adding a comment.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.CaptureBackKeyEditText;
import me.garsavio.GarsavioDoctorClassic.View.HTML5WebView;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class MediaCenterNewsCommentActivity extends CYDoctorNetworkActivity {

	/**
	 * Null when the intent has no news_id extra; onCreate and showCommentInput branch on that.
	 */
	protected Integer newsId;

	protected HTML5WebView webView;

	protected Integer extraId;

	private String url;

	LinearLayout favorBarLayout;
	String replyTarget;
	TextView replyButton;
	CaptureBackKeyEditText replyEdit;

	private WebViewClient webClient = new CommentWebViewClient(this);

	/**
	 * Without a news id, the favor bar hidden in onCreate is shown when the box opens. A null
	 * target means a new comment and anything else a reply; the target is kept in replyTarget.
	 */
	public final void showCommentInput(String target) {
		replyTarget = target;
		if (newsId == null) {
			favorBarLayout.setVisibility(View.VISIBLE);
		}

		replyEdit.setVisibility(View.VISIBLE);
		replyButton.setVisibility(View.GONE);
		if (target == null) {
			replyEdit.setHint("发表评论");
		} else {
			replyEdit.setHint("回复评论");
		}
		replyEdit.requestFocus();
		((InputMethodManager) replyEdit.getContext().getSystemService(
				INPUT_METHOD_SERVICE)).showSoftInput(replyEdit, 0);
	}

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.media_center_comments_view);

		favorBarLayout = (LinearLayout) findViewById(R.id.favor_bar_layout);
		replyEdit = (CaptureBackKeyEditText) findViewById(R.id.reply_edit);
		replyButton = (TextView) findViewById(R.id.reply_button);

		// The page starts with only the reply button; the text box appears through
		// showCommentInput.
		replyEdit.setVisibility(View.GONE);
		replyButton.setVisibility(View.VISIBLE);

		Intent intent = getIntent();
		Bundle intentData = intent.getExtras();
		url = intentData.getString("url");
		// containsKey guards getInt, which would give 0 rather than null for a missing key and so
		// lose the null meaning.
		if (intentData.containsKey("news_id")) {
			newsId = intentData.getInt("news_id");
		}
		if (newsId == null) {
			favorBarLayout.setVisibility(View.GONE);
			SessionManager.getInstance(this).setUnreadSurveys(0);
		}
		String title = intentData.getString("title");

		// The loading dialog is shown before the web view is built and starts loading the page.
		showDialog(901);
		webView = new HTML5WebView(this);
		webView.clearView();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(webClient);

		webView.setBackgroundColor(Color.WHITE);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.loadUrl(url);

		titleBar.setTitle(title);

		replyEdit.setBackKeyListener(new CommentKeyListener(this));
		replyButton.setOnClickListener(new CommentBoxClickListener(this));
		findViewById(R.id.comment_finish).setOnClickListener(new SubmitCommentClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dlg;
		switch (id) {
		case 901:
			dlg = DialogFactory.createProgressDialog(this, getString(R.string.loading),
					new CommentCancelListener2(this));
			break;
		case 902:
			dlg = DialogFactory.createProgressDialog(this,
					getString(R.string.adding_comment),
					new CommentCancelIgnoreListener(this));
			break;
		default:
			dlg = super.onCreateDialog(id);
		}
		return dlg;
	}
}
