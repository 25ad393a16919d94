/*
 * Opens the URL passed in the store_url extra in a WebView with JavaScript on, network images
 * blocked and both scrollbars hidden. Page events go to MyWebPageClient and load progress goes to
 * WebProgressClient. The back and forward image buttons each get their own click listener, and all
 * of these helpers are built around this activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class MyWebViewActivity extends CYDoctorNetworkActivity {
    WebView webView;
    private String storeUrl;
    ImageView forwardButton;
    private ImageView backButton;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_webview_layout);
        this.webView = (WebView) this.findViewById(R.id.web_view);
        this.forwardButton = (ImageView) this.findViewById(R.id.webview_forward);
        this.backButton = (ImageView) this.findViewById(R.id.webview_back);
        this.backButton.setEnabled(true);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_line);
        this.storeUrl = this.getIntent().getStringExtra("store_url");
        // Clears any earlier content before the first load.
        this.webView.clearView();
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginsEnabled(true);
        // Images from the network are not fetched while this setting is on.
        this.webView.getSettings().setBlockNetworkImage(true);
        this.webView.setWebViewClient(new MyWebPageClient(this));
        this.webView.setWebChromeClient(new WebProgressClient(this));
        this.webView.loadUrl(this.storeUrl);
        this.backButton.setOnClickListener(new WebBackClickListener(this));
        this.forwardButton.setOnClickListener(new WebForwardClickListener(this));
        this.webView.setBackgroundColor(Color.WHITE);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
    }
}
