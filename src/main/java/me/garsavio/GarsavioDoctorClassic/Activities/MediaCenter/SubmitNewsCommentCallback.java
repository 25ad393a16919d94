/*
 * Handles the response to a comment posted from the news activity. It dismisses dialog 902 and
 * treats a null result as a network error. Otherwise it hides the keyboard and switches comment
 * mode on. On success it also clears the input and calls the page's do_submit script. In every
 * non-null case it then requests the article detail again, so NewsDetailCallback refreshes the
 * counts and icons.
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
import me.garsavio.GarsavioDoctorClassic.api.request.NewsInfoRequest;

final class SubmitNewsCommentCallback implements ResponseListener {
    final SubmitNewsCommentClickListener parent;
    final View view;
    final String text;

    SubmitNewsCommentCallback(SubmitNewsCommentClickListener listener, View view, String text) {
        this.view = view;
        this.text = text;
        this.parent = listener;
    }

    @Override
    public final void onError(ApiRequest req, Exception exception) {
        try {
            this.parent.activity.dismissDialog(902);
        } catch (IllegalArgumentException e) {
        }
        // A null exception comes from onResult when the data is missing, and shows the default
        // network error text.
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
        // Called with true here, whereas NewsDetailCallback passes the server's needComment.
        this.parent.activity.setCommentMode(true);
        if (item == Boolean.TRUE) {
            this.parent.activity.replyEdit.setText("");
            try {
                // replyTarget is parsed as an int and null sends 0; for text a&b, id 42 and no
                // target, the call is do_submit('a%26b', 42, 0, true).
                this.parent.activity.webView.loadUrl(String.format("javascript:do_submit('%s', %d, %d, true);", URLEncoder.encode(this.text), this.parent.activity.newsId, this.parent.activity.replyTarget == null ? 0 : Integer.parseInt(this.parent.activity.replyTarget)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Unlike the comment activity's callback, this does not reload the page; it refetches the
        // article detail instead.
        this.parent.activity.getScheduler().send(new NewsInfoRequest(this.parent.activity.newsId, new NewsDetailCallback(this.parent.activity)));
    }
}
