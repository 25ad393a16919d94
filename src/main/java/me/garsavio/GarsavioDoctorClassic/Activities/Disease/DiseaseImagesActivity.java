/*
 * Shows a disease's images in a GridView using the same request flow as the WebView variant.
 * onCreate reads diseaseId and diseaseName from the extras, sets the title, calls loadImages and
 * then attaches an item click listener. loadImages hides the grid, shows the loading view and
 * sends a DiseaseImagesRequest with a callback bound to this activity. isLoading blocks
 * overlapping requests until resetLoading clears it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseImagesRequest;

public class DiseaseImagesActivity extends CYDoctorNetworkActivity {
    private int diseaseId;
    private String diseaseName;
    View loadingProgress;
    TextView loadingTip;
    View loadingView;

    GridView gridView;
    LayoutInflater inflater;

    boolean isLoading = false;

    /**
     * Static, so the callback and listener classes can clear the flag. It always returns false.
     */
    static boolean resetLoading(DiseaseImagesActivity activity) {
        activity.isLoading = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.disease_images_view);
        loadingProgress = findViewById(R.id.loading_progress);
        loadingTip = (TextView) findViewById(R.id.loading_tip);
        loadingView = findViewById(R.id.loading_view);
        gridView = (GridView) findViewById(R.id.grid_view);
        Bundle localBundle = getIntent().getExtras();
        // The extras must be present. A missing diseaseId reads as 0.
        diseaseId = localBundle.getInt("diseaseId");
        diseaseName = localBundle.getString("diseaseName");
        titleBar.setTitle(String.format(getString(R.string.disease_image_title), diseaseName));
        inflater = (LayoutInflater) getSystemService("layout_inflater");
        loadImages();
        gridView.setOnItemClickListener(new DiseaseImagesItemClickListener(this));
    }

    final void loadImages() {
        // While a request is pending, further calls do nothing.
        if (!isLoading) {
            isLoading = true;
            gridView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingTip.setText(R.string.pull_to_refresh_refreshing_label);
            getScheduler().sendOperation(new DiseaseImagesRequest(diseaseId, new DiseaseImagesLoadCallback(this)));
        }
    }
}
