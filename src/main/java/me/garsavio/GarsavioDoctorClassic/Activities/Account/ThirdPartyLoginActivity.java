/*
 * Loads the provider's authorisation page in a WebView created here, with dialog 12309 up until
 * the page client calls onDismiss. The Weibo client calls onCodeReceived and the QQ client calls
 * onLoginUrl; onCancel just finishes. For a full sign-in, both build a username and password from
 * the provider's values and pass them to LoginActivity.login. Its success path sets RESULT_OK for
 * the screen that opened this one.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.login.LoginCallback;
import me.garsavio.GarsavioDoctorClassic.login.LoginWebViewClient;
import me.garsavio.GarsavioDoctorClassic.login.TencentLoginCallback;
import me.garsavio.GarsavioDoctorClassic.login.TencentWebViewClient;

/**
 * Web sign-in with Weibo (type 1, an authorisation code) or QQ (type 2, a token and open id on
 * the garsavio://tencentLogin redirect). "authOnly" only authorises (for sharing) and returns
 * RESULT_OK with the code (for Weibo it also saves the code as "sina_token" and the redirect's
 * uid as "sina_user" in "garsavio_3party_login"); otherwise the result signs in to the app's
 * account.
 */
public class ThirdPartyLoginActivity extends LoginActivity implements DismissCallback, LoginCallback, TencentLoginCallback {
	static final String WEIBO_AUTH_URL = "https://auth.weibo.example/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&response_type=code&display=mobile&redirect_uri=http%3A%2F%2Fmedapp.example%2Fweibo%2F";
	static final String QQ_AUTH_URL = "https://auth.qq.example/oauth2.0/authorize?client_id=YOUR_QQ_APP_ID&response_type=token&display=mobile&redirect_uri=garsavio%3A%2F%2FtencentLogin";
	private int type;
	private boolean authOnly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The type defaults to 1, so an intent without that extra opens Weibo.
		type = getIntent().getIntExtra("type", 1);
		authOnly = getIntent().getBooleanExtra("authOnly", false);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		showDialog(12309);
		if (type == 2) {
			webView.setWebViewClient(new TencentWebViewClient(this, this));
			webView.loadUrl(QQ_AUTH_URL);
		} else {
			webView.setWebViewClient(new LoginWebViewClient(this, this));
			webView.loadUrl(WEIBO_AUTH_URL);
		}
	}

	public void onDismiss() {
		// The catch absorbs the IllegalArgumentException that dismissDialog throws for a dialog
		// never shown.
		try {
			dismissDialog(12309);
		} catch (IllegalArgumentException e) {
		}
	}

	public void onCodeReceived(String url) {
		String code = Uri.parse(url).getQueryParameter("code");
		if (authOnly) {
			getSharedPreferences("garsavio_3party_login", MODE_PRIVATE).edit().putString("sina_token", code)
					.putString("sina_user", Uri.parse(url).getQueryParameter("uid")).commit();
			setResult(RESULT_OK, new Intent().putExtra("code", code));
			finish();
		} else {
			// Example: code abc signs in with username @weibo@abc and password OAuth2.0@@abc.
			login(type, "@weibo@" + code, "OAuth2.0@@" + code);
		}
	}

	public void onLoginUrl(String url) {
		// The token comes in the fragment: #access_token=...&openid=...
		Uri params = Uri.parse("garsavio://tencentLogin?" + Uri.parse(url).getFragment());
		// params reads the fragment as a query string, so the fragment access_token=t&openid=o
		// yields token t and open id o.
		String token = params.getQueryParameter("access_token");
		if (authOnly) {
			setResult(RESULT_OK, new Intent().putExtra("code", token));
			finish();
		} else {
			// The token goes into the username and the open id into the password, giving @qq@t and
			// OAuth2.0@@o for the example above.
			login(type, "@qq@" + token, "OAuth2.0@@" + params.getQueryParameter("openid"));
		}
	}

	public void onCancel() {
		finish();
	}
}
