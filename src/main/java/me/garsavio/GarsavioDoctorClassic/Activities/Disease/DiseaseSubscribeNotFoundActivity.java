package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class DiseaseSubscribeNotFoundActivity extends CYDoctorActivity {
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view);

        Bundle extras = getIntent().getExtras();

        // The url and data extras must both be non-null. Otherwise startsWith or getBytes throws.
        url = extras.getString("url");
        String title = extras.getString("title");

        titleBar.setTitle(title);

        if (url.startsWith("http://")) {
            WebView.enablePlatformNotifications();
        }
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        if (url.startsWith("http://")) {
            showDialog(10);
            webView.setWebViewClient(new DiseaseSubscribeNotFoundWebViewClient(this));
        }
        String data = extras.getString("data");
        // getBytes uses the platform default charset for the POST body.
        webView.postUrl(url, data.getBytes());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            default:
                dialog = super.onCreateDialog(id);
                break;
            // Id 10 builds a progress dialog with a cancel listener bound to this activity. Every
            // other id goes to the superclass.
            case 10:
                dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this, getString(R.string.loading), new DiseaseSubscribeNotFoundCancelListener(this));
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the enable call in onCreate, so the two calls stay paired.
        if (url.startsWith("http://")) {
            WebView.disablePlatformNotifications();
        }
    }
}
