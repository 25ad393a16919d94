/*
 * Shows the recommended-apps list. Creation puts the list builder into a loading state and sends
 * the request; the callback then fills the list or marks it, and the retry listener calls
 * loadSoftwares again.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.api.request.RecommendAppsRequest;

public class SoftwaresActivity extends CYDoctorNetworkActivity {
    /**
     * The load callback sets this builder's state and adapter, so it must exist before the first
     * request is sent.
     */
    ListViewBuilder stateView;

    /**
     * Each call sends a new request with a new callback; it runs from onCreate and on retry.
     */
    final void loadSoftwares() {
        getRequestManager().sendRequest(new RecommendAppsRequest(new SoftwaresLoadCallback(this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.softwares_list_view);
        titleBar.setTitle(getString(R.string.softwares));

        stateView = new ListViewBuilder(this, new SoftwaresRetryListener(this));
        stateView.getListView().setOnItemClickListener(new SoftwareItemClickListener(this));
        stateView.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        loadSoftwares();
    }
}
