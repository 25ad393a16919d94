/*
 * Searches answered problems for the query passed in the intent and lets the user favor a result.
 * A query arriving through onCreate or onNewIntent runs searchDisease, which clears the list and
 * queues a ProblemSearchRequest for ProblemSearchCallback. Favoring goes through
 * startLoginForSearch, which keeps the chosen item in searchResult and starts a login first when
 * needed. loadNextPage then sends the favor request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.SearchPanel;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemSearchRequest;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

public class ProblemSearchActivity extends CYDoctorNetworkActivity {
    /**
     * The item waiting to be favored; it must be set before loadNextPage runs, including across
     * the login round trip.
     */
    ProblemItem searchResult = null;
    ListViewBuilder resultLayout;
    ProblemListAdapter3 resultAdapter;
    String query;
    private SearchPanel searchPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_search_view);
        titleBar.setTitle("问答搜索");
        resultLayout = new ListViewBuilder(this, new ProblemSearchRetryListener(this));
        resultAdapter = new ProblemListAdapter3(this, -1, null, new ProblemSearchResultListener(this));

        searchPanel = new SearchPanel(this, new ProblemSearchMenuListener(this));
        findViewById(R.id.search_disease).setOnClickListener(new ProblemSearchClickListener(this));
        resultLayout.getListView().setAdapter(resultAdapter);
        resultLayout.getListView().setOnItemClickListener(new ProblemSearchItemClickListener(this));

        Bundle intentExtras = getIntent().getExtras();
        // getExtras() is dereferenced directly, so the launching intent must carry extras; without
        // a "query" key the screen opens with no search.
        if(intentExtras.containsKey("query"))
        {
          query = intentExtras.getString("query");
          searchDisease(query);
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Shows the in-app search panel instead of starting the platform search UI.
        searchPanel.setVisible(0);
        return false;
    }

    final void searchDisease(String query) {
        ((TextView)findViewById(R.id.search_disease)).setText(this.query);
        // The loading state is shown and old results are emptied before the request, so stale rows
        // never sit under a new query.
        resultLayout.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        resultAdapter.clearSections();
        ResponseListener callback = new ProblemSearchCallback(this);
        getRequestQueue().add(new ProblemSearchRequest(query, callback));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which the next lines read.
        setIntent(intent);
        Bundle intentExtras = getIntent().getExtras();
        if(intentExtras.containsKey("query"))
        {
          this.query = intentExtras.getString("query");
          searchDisease(query);
        }
    }

    static void startLoginForSearch(ProblemSearchActivity activity, ProblemItem searchResult) {
      activity.searchResult = searchResult;
      // Login is started with request code 1, which onActivityResult matches; a user who is
      // already logged in has the favor sent at once.
      if(!(SessionManager.getInstance(activity).isLoggedIn()))
      {
        ActivityLauncher.startGarsavioLoginForResult(activity, 1, false);
      }
      else
      {
        activity.loadNextPage();
      }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the login started above. If the login is cancelled, the favor is dropped.
        if (requestCode == 1 && resultCode == RESULT_OK) {
          loadNextPage();
        } else {
          super.onActivityResult(requestCode, resultCode, data);
        }
    }

    final void loadNextPage() {
        // The favor flag and count are updated and redrawn before the request is sent; for
        // example, a count of 4 shows 5 immediately.
        searchResult.isFavor = true;
        searchResult.favorNum = searchResult.favorNum + 1;
        resultAdapter.notifyDataSetChanged();
        ResponseListener callback = new FavorCallback(this);
        getRequestQueue().add(new FavorClinicProblemRequest(searchResult.problemId, callback));
    }
}
