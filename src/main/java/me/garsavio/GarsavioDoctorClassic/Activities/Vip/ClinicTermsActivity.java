/*
 * Shows the clinic declaration page: a web view loads the bundled clinic_law.html from the app
 * assets under a title from resources, with the background set to the web background color.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class ClinicTermsActivity extends CYDoctorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view);
        titleBar.setTitle(getString(R.string.clinic_declaration));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setBackgroundColor(getResources().getColor(R.color.web_bkg_color));
        webView.loadUrl("file:///android_asset/clinic_law.html");

    }
}
