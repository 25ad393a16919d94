package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class CommonWebViewActivity extends CYDoctorActivity {

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_web_view);
        Bundle extras = this.getIntent().getExtras();
        this.url = extras.getString("url");
        String title = extras.getString("title");
        this.titleBar.setTitle(title);

        if (this.url.startsWith("http://")) {
            WebView.enablePlatformNotifications();
        }

        WebView webView = ((WebView) this.findViewById(R.id.web_view));
        webView.getSettings().setJavaScriptEnabled(true);
        if (this.url.startsWith("http://")) {
            // Dialog 10 is built by onCreateDialog below. Other schemes load without a dialog or
            // client.
            this.showDialog(10);
            webView.setWebViewClient(new CommonWebViewClient(this));
        }
        webView.loadUrl(url);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 10:
                final String ct = this.getString(R.string.loading);
                // Progress dialog with the loading text, given a CommonWebCancelListener for this
                // activity.
                dialog = DialogFactory.createProgressDialog(this, ct, new CommonWebCancelListener(
                        this));
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.url.startsWith("http://")) {
            WebView.disablePlatformNotifications();
        }
    }
}
