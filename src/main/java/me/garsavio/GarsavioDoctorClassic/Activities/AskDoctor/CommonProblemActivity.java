/*
 * Shows the FAQ page in a WebView with JavaScript enabled, loading it from the API base URL. It
 * also builds progress dialog 1, whose cancel listener is CommonProblemCancelListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class CommonProblemActivity extends CYDoctorNetworkActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_problem_view);
        titleBar.setTitle("常见问题");

        webView = (WebView)(findViewById(R.id.webview));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginsEnabled(true);
        webView.setBackgroundColor(Color.WHITE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // CommonProblemWebClient receives this WebView's page events, so page-load handling lives
        // there rather than in onCreate.
        webView.setWebViewClient(new CommonProblemWebClient(this));
        // The URL is the configured base followed by /static/faq.html, so the page follows
        // whatever host ApiConfig returns.
        StringBuilder sb = new StringBuilder(ApiConfig.getApiBaseUrl());
        webView.loadUrl(sb.append("/static/faq.html").toString());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 1:
                String loadingText = getString(R.string.loading);
                CommonProblemCancelListener cancelListener = new CommonProblemCancelListener(this);
                dialog = DialogFactory.createProgressDialog(this, loadingText, cancelListener);
                break;
            default:
                // Ids other than 1 fall back to the base activity's dialogs.
                dialog = super.onCreateDialog(id);
                break;
            
        }
        return dialog;
    }

}
