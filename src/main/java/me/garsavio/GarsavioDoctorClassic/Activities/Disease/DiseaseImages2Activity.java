/*
 * Shows a disease's images as a grid of linked thumbnails inside a WebView. onCreate reads
 * diseaseId and diseaseName from the intent extras, wires the views and a WebViewClient, then
 * calls loadImages. loadImages blanks and hides the WebView, shows the loading view and sends a
 * DiseaseImagesRequest carrying a callback bound to this activity. The isLoading flag stops a
 * second request while one is pending. The static helpers take the activity as an argument, so
 * other classes in the package can build the page and clear the flag.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImage;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImagesRequest;

public class DiseaseImages2Activity extends CYDoctorNetworkActivity {
    View loadingProgress;
    TextView loadingTip;
    View loadingView;
    WebView webView;
    private int diseaseId;
    private String diseaseName;

    boolean isLoading = false;

    // Builds a page of linked thumbnails laid out as a fixed-width grid.
    static String buildImagesHtml(DiseaseImages2Activity activity, List list) {
        StringBuilder builder = new StringBuilder("<html><head>");
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        // Each li is 104px square and the ul is 312px wide, so 312 / 104 = 3 thumbnails fit per
        // row. The centred ul centres the grid. Each 88px image leaves 16px of each cell for
        // spacing and its 1px border.
        builder.append("<style type='text/css'>"
                + String.format("li {float: left; width: %dpx; height: %dpx; text-align: center;}",
                Integer.valueOf(104), Integer.valueOf(104))
                + String.format("ul {width: %dpx; padding-left: 0; margin: 0 auto;}", Integer.valueOf(312))
                + String.format("img {height: %dpx; width: %dpx; border: 1px solid #0998dd; margin: auto}",
                Integer.valueOf(88), Integer.valueOf(88)) + "</style>");
        builder.append("</head><body><ul>");
        // Unchecked cast: every element must be a DiseaseImage, or the loop throws
        // ClassCastException.
        for (DiseaseImage image : (List<DiseaseImage>) list) {
            // The link target is the original-size URL and the img shows the thumbnail. Both are
            // escaped, so a quote in a URL cannot end the single-quoted attribute.
            builder.append(String.format("<li><a href='%s'><img src='%s'></img></a></li>",
                    htmlAttribute(image.getOriginalUrl(false)), htmlAttribute(image.getThumbnailUrl(false))));
        }
        return builder.append("</ul></body>").toString();
    }

    /**
     * Null becomes an empty attribute. Any other value is turned into a string, and htmlEncode
     * escapes &, <, >, and both kinds of quote.
     */
    private static String htmlAttribute(Object value) {
        return value == null ? "" : TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Always returns false, so a caller can clear the flag and return the result in one
     * expression.
     */
    static boolean resetLoading(DiseaseImages2Activity activity) {
        activity.isLoading = false;
        return false;
    }

    @Override
    public void onBackPressed() {
        // Navigates back inside the WebView only when its history holds at least two earlier
        // entries. Otherwise the back press leaves the activity.
        if (webView.canGoBackOrForward(-2)) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.disease_images_web_view);
        loadingProgress = findViewById(R.id.loading_progress);
        loadingTip = (TextView) findViewById(R.id.loading_tip);
        loadingView = findViewById(R.id.loading_view);
        webView = (WebView) findViewById(R.id.web_view);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(getResources().getColor(R.color.web_bkg_color));
        webView.setWebViewClient(new DiseaseImages2WebViewClient(this));
        Bundle localBundle = getIntent().getExtras();
        // Needs non-null extras. A missing diseaseId reads as 0.
        diseaseId = localBundle.getInt("diseaseId");
        diseaseName = localBundle.getString("diseaseName");
        titleBar.setTitle(String.format(getString(R.string.disease_image_title), diseaseName));
        loadImages();
    }

    final void loadImages() {
        if (!isLoading) {
            isLoading = true;
            // Empties the page first, so a reload never shows the previous grid while the new
            // request is pending.
            webView.loadData("", "text/html", "utf-8");
            webView.setVisibility(View.GONE);

            loadingView.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingTip.setText(R.string.pull_to_refresh_refreshing_label);
            getScheduler().sendOperation(new DiseaseImagesRequest(diseaseId, new DiseaseImages2LoadCallback(this)));
        }
    }
}
