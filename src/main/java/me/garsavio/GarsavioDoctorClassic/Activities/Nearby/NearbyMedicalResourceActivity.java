/*
 * Shows a list of nearby medical categories with a venue search bar. onCreate builds the search
 * bar with a NearbySearchListener and wires the search_venue button to a NearbyTabClickListener.
 * It fills a list from NearbyCategoryAdapter and routes taps on it to NearbyItemClickListener2,
 * while onBackPressed depends on the bar's visibility.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.NearbySearchBar;
import me.garsavio.GarsavioDoctorClassic.adapter.NearbyCategoryAdapter;

public class NearbyMedicalResourceActivity extends CYDoctorNetworkActivity {
    NearbySearchBar venuePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nearby_medical_view);
        this.titleBar.setTitle(getString(R.string.nearby_title));
        // venuePanel is kept as a field because onBackPressed reads and hides its container.
        this.venuePanel = new NearbySearchBar(this, new NearbySearchListener(this));
        findViewById(R.id.search_venue).setOnClickListener(new NearbyTabClickListener(this));
        NearbyCategoryAdapter adapter = new NearbyCategoryAdapter(this);
        // The builder receives this activity and a null second argument; only its list view is
        // used.
        ListView listView = new ListViewBuilder(this, null).getListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NearbyItemClickListener2(this));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search panel, and only leaves the screen when the panel is
        // already hidden.
        if (this.venuePanel.getContainerVisibility() == View.VISIBLE) {
            this.venuePanel.setContainerVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
