package me.garsavio.GarsavioDoctorClassic.login;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClassic.Activities.Account.DismissCallback;

public final class TencentWebViewClient extends WebViewClient {
    private DismissCallback loginPage;
    private TencentLoginCallback callback;
    /**
     * One-shot guard, never reset, so onLoginUrl fires at most once per instance.
     */
    private int redirectCount = 0;

    public TencentWebViewClient(DismissCallback loginPage, TencentLoginCallback callback) {
        this.loginPage = loginPage;
        this.callback = callback;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (loginPage != null) {
            loginPage.onDismiss();
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url.startsWith("garsavio://tencentLogin") && redirectCount == 0) {
            redirectCount++;
            // INVISIBLE hides the page but keeps its layout space, unlike GONE.
            view.setVisibility(View.INVISIBLE);
            callback.onLoginUrl(url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (failingUrl.startsWith("garsavio://tencentLogin")) {
            view.loadData("", "text/html", "utf-8");
        }
        if (loginPage != null) {
            loginPage.onDismiss();
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
