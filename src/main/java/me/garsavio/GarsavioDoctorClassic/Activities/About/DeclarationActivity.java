/*
 * Shows the legal declaration, a bundled HTML asset, in a web view under the shared title bar. The
 * web view background is painted with a resource colour before the local page loads.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.os.Bundle;
import android.webkit.WebView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class DeclarationActivity extends CYDoctorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web_view);
        titleBar.setTitle(getString(R.string.declaration));

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setBackgroundColor(getResources().getColor(R.color.web_bkg_color));
        webView.loadUrl("file:///android_asset/law.html");
    }
}
