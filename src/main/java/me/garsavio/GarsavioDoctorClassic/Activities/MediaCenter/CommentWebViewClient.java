/*
 * Web view client for the comment activity: it dismisses dialog 901 when a page finishes or fails,
 * turns network images back on, and intercepts comment and article links. Comment links open the
 * input box, and also store the article id in extraId when the activity has no newsId. Article
 * links open a new news activity, but only in that same no-newsId case.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CommentWebViewClient extends WebViewClient {
    final MediaCenterNewsCommentActivity activity;

    CommentWebViewClient(MediaCenterNewsCommentActivity father) {
        this.activity = father;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Turns image fetching back on once the page has finished.
        this.activity.webView.getSettings().setBlockNetworkImage(false);
        try {
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            this.activity.dismissDialog(901);
        } catch (IllegalArgumentException e) {
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String group;
        // The lazy (.*?)/ stops at the first slash: for /api/news/42/comments/7/, group 1 is 42
        // and group 2 is 7.
        Matcher matcher = Pattern.compile("/api/news/(\\d+)/comments/(.*?)/").matcher(url);
        if (matcher.find()) {
            group = matcher.group(1);
            String group2 = matcher.group(2);
            if (this.activity.newsId == null) {
                // A digit run too large for an int makes parseInt throw NumberFormatException.
                this.activity.extraId = Integer.parseInt(group);
            }
            this.activity.showCommentInput(group2);
        } else if (this.activity.newsId == null) {
            Matcher wapMatcher = Pattern.compile("/api/news/(\\d+)/wap/").matcher(url);
            if (wapMatcher.find()) {
                group = wapMatcher.group(1);
                int intValue = Integer.parseInt(group);
                Intent intent = new Intent(this.activity, MediaCenterNewsActivity.class);
                intent.putExtra("newsId", intValue);
                this.activity.startActivity(intent);
            } else {
                // Returning false lets the web view load the URL itself; the true at the end means
                // the link was handled here.
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
