/*
 * Handles the response to a comment posted from the comment activity. Both paths first dismiss
 * dialog 902, which SubmitCommentClickListener shows before sending. A null result is treated as a
 * network error. Otherwise the keyboard is hidden and the input folds back into the reply button.
 * On success the page's do_submit script is called before the web view reloads.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class SubmitCommentCallback implements ResponseListener {
    final SubmitCommentClickListener parent;
    final View view;
    final String text;
    final int newsId;

    /**
     * view is the clicked button, used for its window token; newsId is the id actually sent, which
     * may be extraId.
     */
    SubmitCommentCallback(SubmitCommentClickListener listener, View view, String text, int newsId) {
        this.view = view;
        this.text = text;
        this.newsId = newsId;
        this.parent = listener;
    }

    @Override
    public final void onError(ApiRequest req, Exception exception) {
        try {
            this.parent.activity.dismissDialog(902);
        } catch (IllegalArgumentException e) {
        }
        // A null exception, which onResult also passes, shows the default network error text.
        if (exception == null) {
            Toast.makeText(this.parent.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.parent.activity, exception.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResult(ApiRequest req, ApiResult rs) {
        Boolean item = (Boolean) rs.getData();
        try {
            this.parent.activity.dismissDialog(902);
        } catch (IllegalArgumentException e) {
        }
        if (item == null) {
            onError(req, null);
            return;
        }
        ((InputMethodManager) this.parent.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        if (this.parent.activity.newsId == null) {
            this.parent.activity.favorBarLayout.setVisibility(View.GONE);
        }
        this.parent.activity.replyEdit.setVisibility(View.GONE);
        this.parent.activity.replyButton.setVisibility(View.VISIBLE);
        // Only Boolean.TRUE clears the input and calls do_submit; FALSE skips to the reload.
        if (item == Boolean.TRUE) {
            this.parent.activity.replyEdit.setText("");
            try {
                // For example, text hi there, newsId 42 and replyTarget 15 give
                // javascript:do_submit('hi+there', 42, 15, true). A null replyTarget sends 0, and
                // a non-numeric one throws an exception that is caught below.
                this.parent.activity.webView.loadUrl(String.format("javascript:do_submit('%s', %d, %d, true);", URLEncoder.encode(this.text), this.newsId, this.parent.activity.replyTarget == null ? 0 : Integer.parseInt(this.parent.activity.replyTarget)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Runs for both TRUE and FALSE, and also after a caught script error.
        this.parent.activity.webView.reload();
    }
}
