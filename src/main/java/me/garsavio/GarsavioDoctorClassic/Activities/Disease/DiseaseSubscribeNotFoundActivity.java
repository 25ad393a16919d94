package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class DiseaseSubscribeNotFoundActivity extends CYDoctorActivity {
    private String url;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.common_web_view);

        Bundle localBundle = getIntent().getExtras();

        url = localBundle.getString("url");
        String title = localBundle.getString("title");

        titleBar.setTitle(title);

        // Platform notifications are enabled only for http URLs, and onDestroy disables them under
        // the same test so the calls stay paired.
        if (url.startsWith("http://")) {
            WebView.enablePlatformNotifications();
        }
        WebView localWebView = (WebView) findViewById(R.id.web_view);
        localWebView.getSettings().setJavaScriptEnabled(true);
        // Progress dialog 10 and the client that follows are set up only for http URLs; other
        // schemes load without a spinner.
        if (url.startsWith("http://")) {
            showDialog(10);
            localWebView.setWebViewClient(new DiseaseSubscribeNotFoundWebViewClient(this));
        }
        // "url" and "data" must be present: a null url fails at startsWith, and a null data fails
        // at getBytes.
        String data = localBundle.getString("data");
        // Sends the body as a POST using the default charset's bytes.
        localWebView.postUrl(url, data.getBytes());
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            default:
                dialog = super.onCreateDialog(id);
                break;
            // Id 10 matches the showDialog call in onCreate.
            case 10:
                dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this, getString(R.string.loading), new DiseaseSubscribeNotFoundCancelListener(this));
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the enable check in onCreate so disable runs only when enable did.
        if (url.startsWith("http://")) {
            WebView.disablePlatformNotifications();
        }
    }
}
