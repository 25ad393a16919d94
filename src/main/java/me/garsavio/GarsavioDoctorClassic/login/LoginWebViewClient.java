/*
 * Watches a login page in a WebView and turns its redirects into LoginCallback calls. A URL
 * containing error=access_denied reports a cancel. The first URL containing "?code=" stops
 * loading, swaps in a small placeholder page and passes the whole URL, not just the code, to
 * onCodeReceived. The DismissCallback is told whenever a page finishes or fails to load.
 */
package me.garsavio.GarsavioDoctorClassic.login;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClassic.Activities.Account.DismissCallback;

public final class LoginWebViewClient extends WebViewClient {
    /**
     * One-shot guard that is never reset, so each client instance reports a code at most once; the
     * access_denied check has no such guard.
     */
    private int redirectHandled = 0;
    private DismissCallback loginPage;
    private LoginCallback callback;
    
    public LoginWebViewClient(DismissCallback loginPage, LoginCallback callback) {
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
        if (url.contains("error=access_denied")) {
            callback.onCancel();
        } else if (url.contains("?code=") && redirectHandled == 0) {
            redirectHandled ++;
            // Stopping before loadData keeps the redirect target from being fetched and shown.
            view.stopLoading();
            view.clearView();
            view.loadData("ok!", "text/html", "utf-8");
            callback.onCodeReceived(url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (failingUrl.contains("?code=")) {
            view.loadData("ok!", "text/html", "utf-8");
        }
        if (loginPage != null) {
            loginPage.onDismiss();
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuses the load on any certificate error instead of proceeding.
        handler.cancel();
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Keeps every navigation inside this WebView; returning true marks the URL as handled
        // here.
        view.loadUrl(url);
        return true;
    }
}
