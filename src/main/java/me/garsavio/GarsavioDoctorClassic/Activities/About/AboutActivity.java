/*
 * Builds the About screen: it shows the build string and shows the update row when the update
 * manager reports a newer version. It hands each tappable area to a small listener class that
 * holds this activity. Each listener either opens another screen or acts on the update manager, so
 * the activity keeps no state beyond the update row.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

public class AboutActivity extends CYDoctorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_view);
        titleBar.setTitle(getString(R.string.about));

        TextView versionView = (TextView) findViewById(R.id.version);
        versionView.setText(BuildInfo.getBuildString());

        editPanel = (LinearLayout) findViewById(R.id.about_update_layout);
        // Only the VISIBLE case is set here; otherwise the row keeps the visibility its layout
        // declares. The click listener is attached either way.
        if (UpdateManager.getInstance(this).hasNewVersion()) {
            editPanel.setVisibility(View.VISIBLE);
        }
        editPanel.setOnClickListener(new UpdateClickListener(this));

        findViewById(R.id.recommend_area).setOnClickListener(new RecommendClickListener(this));
        findViewById(R.id.nearby_area).setOnClickListener(new NearbyClickListener(this));
        findViewById(R.id.team_area).setOnClickListener(new TeamClickListener(this));
        findViewById(R.id.declaration_area).setOnClickListener(new DeclarationClickListener(this));
        findViewById(R.id.suggestion_area).setOnClickListener(new SuggestionClickListener(this));
    }

    private LinearLayout editPanel;

}
