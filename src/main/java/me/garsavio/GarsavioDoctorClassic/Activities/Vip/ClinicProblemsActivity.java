/*
 * Lists the questions for one clinic, or for one doctor when a doctorId extra is present, with
 * optional keyword tabs that filter the list. onCreate reads the extras, builds the tabs from
 * clinicInfo's tag keywords, and wires a PullRefreshHelper and a ProblemListAdapter3 before making
 * the first untagged load. loadProblems sends a ClinicProblemSearchRequest whose callback is given
 * this activity, and onProblemsLoaded rebuilds the adapter from the problems field. Asking and
 * favouriting need a login: when signed out, each records pendingAction and opens registration
 * with request code 1, and onActivityResult replays the action on success. onScroll hides or
 * restores the tab strip and resizes the body to match.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.Keyword;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicProblemSearchRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.OwnerType;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.SortType;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class ClinicProblemsActivity extends CYDoctorNetworkActivity implements
        AbsListView.OnScrollListener {
    private String doctorId;
    private String doctorName;
    /**
     * Set to -1 when neither clinic_no nor clinicInfo is passed; formatted with %d, it becomes the
     * owner id for clinic searches.
     */
    int clinicId;
    String clinicName;
    private ClinicInfo clinicInfo;
    PullRefreshHelper listHelper;
    /**
     * Rows shown by onProblemsLoaded; its size is the start offset when loadProblems fetches the
     * next page.
     */
    ArrayList problems;
    private View problemListView;
    private LinearLayout tabLayout;
    private LinearLayout bodyLayout;
    private LinearLayout bottomBar;

    /**
     * Display height in pixels, measured in onCreate; showTabs and onScroll compute the body
     * height from it.
     */
    private int screenHeight;
    boolean sortByTime = false;
    /**
     * -1 means no keyword filter; any other value is an index into clinicInfo.tagKeywords used by
     * loadProblems.
     */
    int selectedTab = -1;
    private boolean listAtTop = true;
    /**
     * True while the tab strip is visible. It starts true so the first qualifying scroll hides the
     * strip, and showTabs does nothing while it is set.
     */
    private boolean tabsShown = true;

    /**
     * Problem to favour; it is kept across the registration round trip so onActivityResult can
     * finish the favour.
     */
    ProblemItem selectedProblem = null;
    ProblemListAdapter3 problemAdapter;
    /**
     * Action to replay after a successful registration; it is reset to NONE before the replay.
     */
    ClinicProblemType pendingAction = ClinicProblemType.NONE;

    // Tabs 1-4 are the upper row, 5-8 the lower row; any other value hides all markers
    void highlightTab(int tab) {
        findViewById(R.id.tab_up_tag_bkg_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_up_tag_bkg_2).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_up_tag_bkg_3).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_up_tag_bkg_4).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_down_tag_bkg_1).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_down_tag_bkg_2).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_down_tag_bkg_3).setVisibility(View.INVISIBLE);
        findViewById(R.id.tab_down_tag_bkg_4).setVisibility(View.INVISIBLE);
        if (tab == 1) {
            findViewById(R.id.tab_up_tag_bkg_1).setVisibility(View.VISIBLE);
        } else if (tab == 2) {
            findViewById(R.id.tab_up_tag_bkg_2).setVisibility(View.VISIBLE);
        } else if (tab == 3) {
            findViewById(R.id.tab_up_tag_bkg_3).setVisibility(View.VISIBLE);
        } else if (tab == 4) {
            findViewById(R.id.tab_up_tag_bkg_4).setVisibility(View.VISIBLE);
        } else if (tab == 5) {
            findViewById(R.id.tab_down_tag_bkg_1).setVisibility(View.VISIBLE);
        } else if (tab == 6) {
            findViewById(R.id.tab_down_tag_bkg_2).setVisibility(View.VISIBLE);
        } else if (tab == 7) {
            findViewById(R.id.tab_down_tag_bkg_3).setVisibility(View.VISIBLE);
        } else if (tab == 8) {
            findViewById(R.id.tab_down_tag_bkg_4).setVisibility(View.VISIBLE);
        }
    }

    /**
     * When signed out, the favour is deferred: the problem is remembered and registration opens
     * with request code 1. When signed in, the problem is favoured at once.
     */
    void requestFavor(ProblemItem problem) {
        selectedProblem = problem;
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            pendingAction = ClinicProblemType.FAVOR_PROBLEM;
            ActivityLauncher.startRegisterForResult(this, 1);
        } else {
            favorSelectedProblem();
        }
    }

    /**
     * With reset true, this fetches the next page starting at the current list size and leaves the
     * load state unchanged. With reset false, it starts at offset 0 and shows LOADING, or REFRESH
     * when forceLoad is set. reset is also passed to the callback.
     */
    final void loadProblems(boolean reset, boolean forceLoad, int tabIndex) {
        // The adapter's selectable flag serves as an in-flight marker: it is set just before the
        // request and cleared in onProblemsLoaded, so a call made while a search is pending does
        // nothing.
        if (problemAdapter.isSelectable()) {
            return;
        }
        int start = 0;
        boolean queryDoc = false;

        if (!TextUtils.isEmpty(doctorId)) {
            queryDoc = true;
        }

        // A non-empty doctorId switches the search to that doctor. Otherwise the clinic number is
        // sent as a decimal string; for example, 42 becomes "42".
        OwnerType ownerType = queryDoc ? OwnerType.DOCTOR : OwnerType.CLINIC;
        String ownerId = queryDoc ? doctorId : String.format("%d", clinicId);
        // Example: with 20 problems loaded and reset true, the request starts at 20; if problems
        // is still null, it starts at 0.
        if (reset && problems != null) {
            start = problems.size();
        }
        if (!reset) {
            if (!forceLoad) {
                listHelper.setStateWithResId(LoadState.LOADING,
                        R.string.pull_to_refresh_refreshing_label);
            } else {
                listHelper.setStateWithResId(LoadState.REFRESH,
                        R.string.pull_to_refresh_refreshing_label);
            }
        }
        // Tab index -1 sends an empty tag, meaning no filter; index 0 sends the first keyword's
        // tag.
        String tag = tabIndex != -1 ? ((Keyword) clinicInfo.tagKeywords.get(tabIndex)).tag
                : "";
        problemAdapter.setSelectable(true);
        // The sort is always TIME here; sortByTime only controls row clickability in
        // onProblemsLoaded.
        getScheduler().sendOperation(
                new ClinicProblemSearchRequest(ownerType, ownerId, start,
                        SortType.TIME, tag, new ClinicProblemsLoadCallback(
                                this, reset)));
    }

    /**
     * When signed in, this logs a ClickAsk analytics event carrying the clinic name and opens the
     * paid ask screen for this clinic with the source PayFromClinic. When signed out, the ask is
     * queued for replay after registration.
     */
    final void askProblem() {

        if (SessionManager.getInstance(this).isLoggedIn()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("from", "clinic");
            map.put("clinic_name", clinicName);
            FlurryAgent.logEvent("ClickAsk", map);
            ActivityLauncher.startAskDoctorPaidProblemBySource(this, clinicId,"PayFromClinic");
        } else {
            pendingAction = ClinicProblemType.ASK_PROBLEM;
            ActivityLauncher.startRegisterForResult(this, 1);
        }
    }

    /**
     * Stores the tab and starts a first-page load filtered by its keyword.
     */
    void selectTab(int tab) {
        selectedTab = tab;
        loadProblems(false, false, selectedTab);
    }

    /**
     * Replaces all sections with one untitled section holding the whole problems list instead of
     * adding rows, then clears the in-flight flag so loadProblems can run again.
     */
    void onProblemsLoaded(boolean append) {
        ArrayList list = problems;
        problemAdapter.clearSections();
        problemAdapter.addSection("", list);
        problemAdapter.setClickable(sortByTime);
        problemAdapter.setSelectable(false);
        listHelper.getListView().requestLayout();
        // A first-page load scrolls back to the top row; an appended page keeps the current scroll
        // position.
        if (!append) {
            listHelper.getListView().setSelection(0);
        }
        // An empty result shows the no_content message as the list state.
        if (list.size() > 0) {
            listHelper.setState(LoadState.IDLE);
        } else {
            listHelper.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }

    /**
     * Marks the row as favoured, increments its count and redraws before the request is sent, so
     * the change shows while the request is pending. selectedProblem must already be set, as
     * requestFavor does.
     */
    final void favorSelectedProblem() {
        selectedProblem.isFavor = true;
        selectedProblem.favorNum++;
        ((BaseAdapter) listHelper.getListView().getAdapter()).notifyDataSetChanged();

        getScheduler().sendOperation(new FavorClinicProblemRequest(selectedProblem.problemId, new ClinicProblemsFavorCallback(this)));
    }

    /**
     * Maps up to seven keywords onto tab slots: keyword i goes to slot i, where slots 0-2 are
     * upper tabs 2-4 and slots 3-6 are lower tabs 1-4. With no clinicInfo or no keywords, the tab
     * views stay as the layout defines them.
     */
    private void initTabs() {
        if (clinicInfo == null || clinicInfo.tagKeywords == null
                || clinicInfo.tagKeywords.size() == 0) {
            return;
        }
        int[] tabIdUps = { R.id.tab_up_layout_2, R.id.tab_up_layout_3,
                R.id.tab_up_layout_4 };
        int[] tabIdUpTexts = { R.id.tab_up_textView_2, R.id.tab_up_textView_3,
                R.id.tab_up_textView_4 };
        int[] tabIdDowns = { R.id.tab_down_layout_1, R.id.tab_down_layout_2,
                R.id.tab_down_layout_3, R.id.tab_down_layout_4 };
        int[] tabIdDownTexts = { R.id.tab_down_textView_1,
                R.id.tab_down_textView_2, R.id.tab_down_textView_3,
                R.id.tab_down_textView_4 };
        int total = clinicInfo.tagKeywords.size();

        // There are seven slots in all; keywords past the seventh get no tab, because the loop
        // stops at tabIds.length.
        int[] tabIds = new int[7];
        int[] tabIdTexts = new int[7];
        System.arraycopy(tabIdUps, 0, tabIds, 0, tabIdUps.length);
        System.arraycopy(tabIdDowns, 0, tabIds, tabIdUps.length,
                tabIdDowns.length);
        System.arraycopy(tabIdUpTexts, 0, tabIdTexts, 0, tabIdUps.length);
        System.arraycopy(tabIdDownTexts, 0, tabIdTexts, tabIdUps.length,
                tabIdDowns.length);

        findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
        // Upper tab 1 is not bound to any keyword; it gets a separate listener that receives the
        // text view ids.
        findViewById(R.id.tab_up_layout_1).setOnClickListener(
                new ClinicProblemsTabClickListener(this, tabIdTexts));
        // The lower row is shown only when there are more than three tags. With five, for example,
        // the second lower-row slot holds the last tag.
        if (total > 3) {
            findViewById(R.id.tab_down_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.slash).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < tabIds.length; ++i) {
            if (i < total) {
                findViewById(tabIds[i]).setVisibility(View.VISIBLE);
                ((TextView) findViewById(tabIdTexts[i]))
                        .setText(((Keyword) clinicInfo.tagKeywords.get(i)).tag);
                findViewById(tabIds[i]).setOnClickListener(
                        new ClinicProblemsTabSelectListener(this, i, tabIdTexts));
            } else {
                // Unused slots become INVISIBLE rather than GONE, so they keep their space in the
                // row.
                findViewById(tabIds[i]).setVisibility(View.INVISIBLE);
            }
        }
    }

    void openDoctorList() {
        FlurryAgent.logEvent("actionDoctorList");
        ActivityLauncher.startClinicDoctorList(this, clinicId, clinicName);
    }

    /**
     * Returns early when the strip is already shown or there are no keywords, so repeated scroll
     * events cost little.
     */
    final void showTabs() {
        if (tabsShown || clinicInfo == null || clinicInfo.tagKeywords == null
                || clinicInfo.tagKeywords.size() == 0) {
            return;
        }

        tabsShown = true;
        tabLayout
                .setAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.dialog_in_from_top));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyLayout
                .getLayoutParams();
        // The body gets the screen height left after the navigator bar, tab strip and bottom bar;
        // for example, 1280 - 96 - 160 - 120 = 904 pixels.
        params.height = screenHeight - titleBar.getNavigatorBar().getHeight()
                - tabLayout.getHeight() - bottomBar.getHeight();
        bodyLayout.setLayoutParams(params);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ends both the pull-down refresh indicator and the load-more indicator on the list.
     */
    void stopListLoading() {
        listHelper.getListView().finishRefresh();
        listHelper.getListView().stopLoadMore();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the registration started by askProblem or requestFavor. On success,
        // the recorded action is cleared and then replayed; any other result goes to the
        // superclass.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            if (pendingAction == ClinicProblemType.ASK_PROBLEM) {
                FlurryAgent.logEvent("actionAskDoctorFree");
                pendingAction = ClinicProblemType.NONE;
                // askProblem checks the session again, so it opens the ask screen only if
                // registration left the user signed in.
                askProblem();
            } else if (pendingAction == ClinicProblemType.FAVOR_PROBLEM) {
                pendingAction = ClinicProblemType.NONE;
                favorSelectedProblem();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras, because containsKey is called on them without a
        // null check.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("clinic_no")) {
            clinicId = extras.getInt("clinic_no");
            clinicName = extras.getString("clinic_name");
        } else {
            // clinicInfo, checked below, overrides both the id and the name when it is present.
            clinicId = -1;
        }
        if (extras.containsKey("doctorId")) {
            doctorId = extras.getString("doctorId");
            doctorName = extras.getString("doctorName");
        }
        if (extras.containsKey("clinicInfo")) {
            clinicInfo = (ClinicInfo) extras.getSerializable("clinicInfo");
            clinicId = clinicInfo.clinicNo;
            clinicName = clinicInfo.clinicName;
        }
        setContentView(R.layout.clinic_problems_view);
        findViewById(R.id.bottom_bar).setBackgroundColor(
                Color.argb(150, 15, 15, 15));
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        // Full display height in pixels, used later for the body height when the tabs toggle.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        // initTabs runs after clinicInfo is read and the layout is set, because it needs both the
        // keywords and the tab views.
        initTabs();
        problemListView = findViewById(R.id.problem_list_view);
        listHelper = new PullRefreshHelper(problemListView, new ClinicProblemsRefreshListener(this), new ClinicProblemsPagingListener(this));
        listHelper.getListView().setPullRefreshEnabled(true);
        listHelper.getListView().setPullLoadEnabled(true);
        // The adapter must exist before loadProblems runs, since loadProblems reads its selectable
        // flag.
        problemAdapter = new ProblemListAdapter3(this, clinicId, clinicName,
                new ClinicProblemsSelectCallback(this));
        listHelper.getListView().setAdapter(problemAdapter);
        listHelper.getListView().setOnItemClickListener(new ClinicProblemsItemClickListener(this));
        listHelper.getListView().setOnScrollListener(this);

        // Doctor mode titles the screen with the doctor's name followed by "doctor replies" and
        // hides the bottom bar. Clinic mode appends "clinic" to the clinic name.
        if (!TextUtils.isEmpty(doctorId)) {
            titleBar.setTitle(doctorName + "医生回复");
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        } else {
            titleBar.setTitle(clinicName + "诊所");
        }

        findViewById(R.id.ask_problems).setOnClickListener(new ClinicProblemsReloadClick(this));

        findViewById(R.id.ask_via_phone).setOnClickListener(new ClinicProblemsActionClickListener(this));

        // The first load uses offset 0, shows LOADING and sends no tag, since selectedTab is still
        // -1.
        loadProblems(false, false, selectedTab);

        // 在诊所列表中的是无doctor的，
        if (TextUtils.isEmpty(doctorId)) {
            // 0 is View.VISIBLE; the right button opens the clinic's doctor list.
            titleBar.setRightButtonVisibility(0);
            titleBar.setRightButton(getString(R.string.specialist),
                    new ClinicProblemsDoctorListClickListener(this));
        }

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        // Scroll events are ignored during a refresh, so the tab strip stays put while the list is
        // pulled.
        if (listHelper.getListView().isRefreshing()) {
            return;
        }
        listAtTop = listHelper.getListView().isPullingUp();
        // While the first row is visible, the tabs keep whatever state they are in.
        if (firstVisibleItem == 0) {
            return;
        }
        // isPullingUp is used as it stands: when it is true, the strip hides once and the body
        // grows; when it is false, showTabs restores the strip.
        if (listAtTop) {
            if (tabsShown) {
                tabsShown = false;
                tabLayout.setAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.dialog_out_to_top));
                tabLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bodyLayout
                        .getLayoutParams();
                // Without the strip, only the navigator and bottom bar heights are taken away; for
                // example, 1280 - 96 - 120 = 1064 pixels.
                params.height = screenHeight - titleBar.getNavigatorBar().getHeight()
                        - bottomBar.getHeight();
                bodyLayout.setLayoutParams(params);
            }
        } else {
            showTabs();
        }
    }
}
