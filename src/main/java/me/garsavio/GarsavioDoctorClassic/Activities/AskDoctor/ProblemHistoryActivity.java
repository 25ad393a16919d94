/*
 * Lists the user's asked problems in a pull-to-refresh list and pages through ProblemListRequest
 * by an offset that moves in steps of 20. Loaded items live in the static cachedItems, so a new
 * instance reuses them unless none exist or markNeedsReload was called. loadProblems uses the
 * adapter's loading flag to block overlapping requests and sends replies to
 * ProblemHistoryLoadCallback. The static helpers reset or advance the offset, end the refresh
 * indicators, and delete a problem behind progress dialog 1.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.DeleteProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemListRequest;
import me.garsavio.GarsavioDoctorClassic.model.Appointment;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class ProblemHistoryActivity extends CYDoctorNetworkActivity {
    /**
     * Private and static: only markNeedsReload writes it, and onCreate reads it to force a fresh
     * load instead of using cachedItems.
     */
    private static boolean needsReload = false;
    /**
     * Shared across instances; when it is non-null and no reload is needed, onCreate shows these
     * items without sending a request.
     */
    static LinkedList cachedItems = null;
    PullRefreshHelper listLayout;
    ProblemListAdapter adapter;
    /**
     * Passed to the adapter's setHasMore when the cached list is reused.
     */
    static boolean useCache = true;
    /**
     * Offset sent with ProblemListRequest: 0 for the first page, 20 for the second, 40 after two
     * advances.
     */
    int pageOffset = 0;
    /**
     * Set when the screen was opened with the alert action; onBackPressed reads it.
     */
    private boolean fromAlert = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_history_view);
        titleBar.setTitle(getString(R.string.my_history));
        Intent intent = getIntent();
        if ("me.garsavio.GarsavioDoctor.Activities.HealthAlert.HealthAlertActivity.FROMALERT"
					.equals(intent.getAction())) {
            this.fromAlert = true;
            // The analytics event is logged only when the reported network type is not "none",
            // with that type and "ask_push" as its parameters.
            if (!getNetworkType().equals("none")) {
                HashMap stats = new HashMap();
                stats.put("network", getNetworkType());
                stats.put("type", "ask_push");
                com.flurry.android.FlurryAgent.logEvent("LaunchApp", stats);
            }
        }
        listLayout = new PullRefreshHelper(this, new ProblemHistoryRefreshListener(this), new ProblemHistoryActionListener(this));
        listLayout.getListView().setOnItemClickListener(new ProblemHistoryItemClickListener(this));

        ProblemHistoryItemLongClickListener itemLongClickListener = new ProblemHistoryItemLongClickListener(this);
        listLayout.getListView().setOnItemLongClickListener(itemLongClickListener);

        adapter = new ProblemListAdapter(this);
        listLayout.getListView().setAdapter(adapter);
        listLayout.getListView().setDividerHeight(0);
        listLayout.getListView().setPullRefreshEnabled(true);
        listLayout.getListView().setPullLoadEnabled(true);
        // A fresh load runs when nothing is cached yet or a reload was requested; otherwise the
        // cached list fills the adapter directly as one section with an empty title.
        if(cachedItems == null || needsReload)
        {
          loadProblems(false, false);
        }
        else
        {
          adapter.addSection("", cachedItems);
          adapter.setHasMore(useCache);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
        case 1:
            dialog = DialogFactory.createProgressDialog(this, getString(R.string.deleting_problem), null);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        
        }
        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the adapter's current data each time the screen returns to the
        // foreground.
        adapter.notifyDataSetChanged();
    }

    final void loadProblems(boolean loadMore, boolean isRefresh) {
        // While the adapter is loading, further calls return without doing anything, so repeated
        // pulls cannot queue overlapping requests.
        if (!adapter.isLoading()) {
            if (loadMore){
              if((cachedItems != null) && (cachedItems.size() > 0)){
                ((Appointment) cachedItems.get(-1 + cachedItems.size())).getId();
              }
            }
            // A first load shows the full LOADING state and a pull-to-refresh shows REFRESH;
            // loading more leaves the current state, so the list stays visible.
            if (!loadMore && !isRefresh) {
                listLayout.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
            } else if (!loadMore && isRefresh) {
                listLayout.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
            }
            // The right title button stays disabled for the duration of the request.
            titleBar.setRightButtonEnabled(false);
            if (isRefresh) {
                // A refresh starts again from the top, so loading more is enabled again.
                listLayout.getListView().setPullLoadEnabled(true);
            }
            adapter.setLoading(true);
            ResponseListener callback = new ProblemHistoryLoadCallback(this, loadMore);
            // The request carries the current pageOffset, so the offset must be reset or advanced
            // before this call to pick the page.
            getRequestQueue().add(new ProblemListRequest(pageOffset, callback));
        }
    }

    /**
     * Moves back to the first page and returns the new value, 0.
     */
    static int resetPageOffset(ProblemHistoryActivity activity) {
        activity.pageOffset = 0;
        return 0;
    }

    static void deleteProblem(ProblemHistoryActivity activity, Appointment item) {
        // The deleting progress dialog is shown before the request, and ProblemDeleteCallback
        // receives the item along with the reply.
        activity.showDialog(1);
        activity.getRequestQueue().add(new DeleteProblemRequest(item.getId(), new ProblemDeleteCallback(activity, item)));
    }

    // Moves to the next page of 20 problems.
    static int advancePageOffset(ProblemHistoryActivity activity) {
        // Returns the updated value: 0 becomes 20, then 40.
        return activity.pageOffset += 20;
    }

    static void finishListRefresh(ProblemHistoryActivity activity) {
        // Ends both the pull-refresh and the load-more indicators, whichever one is active.
        activity.listLayout.getListView().finishRefresh();
        activity.listLayout.getListView().stopLoadMore();
    }

    public static void markNeedsReload() {
      needsReload = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromAlert) {
           // Only screens opened from an alert open the tab host, and only after the default back
           // handling has run.
           ActivityLauncher.startTabHostAtPosition(this, 3);
        }
    }
}
