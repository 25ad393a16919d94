/*
 * Loads the team page from a remote address in a web view. Progress dialog 1010 stays up until
 * TeamWebViewClient reports the page finished and dismisses it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class TeamActivity extends CYDoctorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.team_view);
        titleBar.setTitle(getString(R.string.our_team));

        webView = (WebView) findViewById(R.id.web_view);
        // The client is set before loadUrl so its onPageFinished runs for this load.
        webView.setWebViewClient(webViewClient);
        // Shown before loading so the finish callback has a dialog to dismiss.
        showDialog(1010);
        webView.loadUrl("http://app.example/aboutus?os=android");
        webView.setBackgroundColor(getResources().getColor(R.color.web_bkg_color));

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog d;

        switch (id) {
            case 1010:
                d = DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
                break;
            default:
                d = super.onCreateDialog(id);
        }

        return d;

    }

    private WebView webView;
    /**
     * Created when the field is initialised, so it exists before onCreate installs it.
     */
    private WebViewClient webViewClient = new TeamWebViewClient(this);


}
