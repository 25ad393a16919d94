/*
 * Shows one clinic's screen with two pull-to-refresh lists, only one of them visible at a time:
 * the clinic's questions and, for each recommendation keyword tab, its recommended doctors.
 * onCreate reads the clinic from the launching intent, builds the tab row from clinicInfo and
 * starts loading the question list. loadData sends the request for the chosen list to the
 * scheduler, and the static helpers near the end rebuild an adapter from the stored rows, set the
 * panel state or stop its indicators. Scrolling hides the tab row and brings it back, resizing
 * bodyLayout to the freed height. Asking and favoring need a login; without one the action is
 * parked in pendingAction, registration starts with request code 1, and onActivityResult resumes
 * the action.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import me.garsavio.GarsavioDoctorClassic.adapter.ClinicDocRecommendAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDoctorRecommendRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicProblemSearchRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.OwnerType;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.SortType;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;

public class ClinicDocRecommendsActivity extends CYDoctorNetworkActivity implements AbsListView.OnScrollListener {
    /**
     * Drives the doctor-recommendation list shown for keyword tabs: pull-to-refresh, load-more and
     * its loading, idle and empty states.
     */
    PullRefreshHelper editPanel;
    /**
     * Does the same for the clinic question list, which is shown while tabIndex is -1.
     */
    PullRefreshHelper problemPanel;
    ClinicDocRecommendAdapter recommendAdapter;
    ProblemListAdapter3 problemAdapter;
    private ClinicInfo clinicInfo;
    /**
     * The recommendation list view, taken from recommend_list_view; loadData toggles this view and
     * arrowView so that one of them is visible.
     */
    private View closedPanel;
    /**
     * The question list view, taken from problem_list_view.
     */
    private View arrowView;
    /**
     * Set to -1 when the intent carries neither clinic_no nor clinicInfo; formatted into the owner
     * id of the question search.
     */
    int clinicNo;
    String clinicName;
    /**
     * Never changed in this class; copied into both adapters each time results are shown.
     */
    boolean clickable = false;
    private LinearLayout tabLayout;
    private LinearLayout bodyLayout;
    private LinearLayout bottomBar;
    /**
     * Full display height in pixels, captured once in onCreate and used as the base when
     * bodyLayout is resized.
     */
    private int screenHeight;
    /**
     * Current doctor-recommendation rows: its size is the start offset of the next load-more page,
     * and showRecommendResult rebuilds its adapter from it.
     */
    ArrayList askPayView;
    /**
     * Current question rows, used the same way by loadData and showProblemResult for the question
     * tab.
     */
    ArrayList pullToRefreshListView;
    /**
     * The question a favor applies to; requestFavorProblem sets it before favorProblem reads it.
     */
    ProblemItem problemItem = null;
    /**
     * Action deferred until registration returns; it is reset to NONE before being resumed, so it
     * runs once.
     */
    ClinicProblemType pendingAction = ClinicProblemType.NONE;

    /**
     * Only request code 1 with RESULT_OK resumes a parked action; any other result goes to super
     * and leaves pendingAction as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {
            if (this.pendingAction == ClinicProblemType.ASK_PROBLEM) {
                FlurryAgent.logEvent("actionAskDoctorFree");
                this.pendingAction = ClinicProblemType.NONE;
                this.askProblem();
            } else if (this.pendingAction == ClinicProblemType.FAVOR_PROBLEM) {
                this.pendingAction = ClinicProblemType.NONE;
                this.favorProblem();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing clinic_no leaves the number at -1; a serialized clinicInfo, when present,
        // overrides both number and name and is the only source of tab keywords.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle.containsKey("clinic_no")) {
            this.clinicNo = bundle.getInt("clinic_no");
            this.clinicName = bundle.getString("clinic_name");
        } else {
            this.clinicNo = -1;
        }
        if (bundle.containsKey("clinicInfo")) {
            this.clinicInfo = (ClinicInfo) bundle.getSerializable("clinicInfo");
            this.clinicNo = this.clinicInfo.clinicNo;
            this.clinicName = this.clinicInfo.clinicName;
        }
        this.setContentView(R.layout.doc_recommends_view);
        ((LinearLayout) this.findViewById(R.id.bottom_bar)).setBackgroundColor(Color.argb(150, 15, 15, 15));
        this.tabLayout = (LinearLayout) this.findViewById(R.id.tab_layout);
        this.bodyLayout = (LinearLayout) this.findViewById(R.id.body_layout);
        this.bottomBar = (LinearLayout) this.findViewById(R.id.bottom_bar);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenHeight = dm.heightPixels;
        // setupTabs must follow setContentView because it looks up the tab views; without
        // clinicInfo it returns early and tab_layout keeps the visibility the layout gives it.
        this.setupTabs();
        this.closedPanel = this.findViewById(R.id.recommend_list_view);
        this.arrowView = this.findViewById(R.id.problem_list_view);
        // Each helper gets a load-more listener and a pull listener; pulling to refresh and
        // pulling to load are both enabled on both lists below.
        this.editPanel = new PullRefreshHelper(this.closedPanel, new ClinicDocRecommendsLoadMoreListener(this),
                new ClinicDocRecommendsPullListener(this));
        this.problemPanel = new PullRefreshHelper(this.arrowView, new ClinicDocRecommendsReloadListener(this),
                new ClinicDocRecommendsPullReloadListener(this));
        this.editPanel.getListView().setPullRefreshEnabled(true);
        this.editPanel.getListView().setPullLoadEnabled(true);
        this.problemPanel.getListView().setPullRefreshEnabled(true);
        this.problemPanel.getListView().setPullLoadEnabled(true);
        this.recommendAdapter = new ClinicDocRecommendAdapter(this);
        this.problemAdapter = new ProblemListAdapter3(this, this.clinicNo, this.clinicName, new ClinicDocRecommendsDataListener(this));
        this.editPanel.getListView().setAdapter(this.recommendAdapter);
        this.problemPanel.getListView().setAdapter(this.problemAdapter);
        this.editPanel.getListView().setOnItemClickListener(new ClinicDocRecommendsDoctorItemClickListener(this));
        this.problemPanel.getListView().setOnItemClickListener(new ClinicDocRecommendsItemClickListener(this));
        // The activity serves as scroll listener for both lists; onScroll chooses which list to
        // query from tabIndex, not from its view argument.
        this.editPanel.getListView().setOnScrollListener(this);
        this.problemPanel.getListView().setOnScrollListener(this);
        // The title is the clinic name followed by 诊所 ("clinic").
        this.titleBar.setTitle(this.clinicName + "诊所");
        this.findViewById(R.id.ask_problems).setOnClickListener(new ClinicDocRecommendsRetryListener(this));
        this.findViewById(R.id.ask_via_phone).setOnClickListener(new ClinicDocRecommendsActionClickListener(this));
        // 0 is the value of View.VISIBLE.
        this.titleBar.setRightButtonVisibility(0);
        this.titleBar.setRightButton(this.getString(R.string.specialist), new ClinicDocRecommendsDoctorListClickListener(this));
        // First load: the question tab as a full reload, showing the LOADING state.
        this.loadData(false, false, -1);
    }

    private boolean atTop = true;
    int tabIndex = -1;
    private boolean tabsShown = true;

    /**
     * The tabIndex argument, not the field, picks the request. A load-more starts at the number of
     * rows already held, so 20 loaded rows make the next request start at 20; a fresh load starts
     * at 0 and shows LOADING, or REFRESH when isAutoPull is set, while a load-more leaves the
     * panel state untouched.
     */
    final void loadData(boolean isLoadMore, boolean isAutoPull, int tabIndex) {
        int startNum = 0;
        if (tabIndex == -1) {
            this.arrowView.setVisibility(View.VISIBLE);
            this.closedPanel.setVisibility(View.GONE);
            OwnerType type = OwnerType.CLINIC;
            // The question search is keyed by the clinic as owner, with the number as a decimal
            // string, so 42 becomes "42", sorted by time.
            String ownerId = String.format("%d", this.clinicNo);
            if (isLoadMore && this.pullToRefreshListView != null) {
                startNum = this.pullToRefreshListView.size();
            }
            if (!isLoadMore) {
                if (!isAutoPull) {
                    this.problemPanel.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
                } else {
                    this.problemPanel.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
                }
            }
            ClinicProblemSearchRequest r = new ClinicProblemSearchRequest(type, ownerId, startNum, SortType.TIME, "",
                    new ClinicDocRecommendsTabCallback(this, isLoadMore));
            this.getScheduler().sendOperation(r);
        } else {
            this.arrowView.setVisibility(View.GONE);
            this.closedPanel.setVisibility(View.VISIBLE);
            if (isLoadMore && this.askPayView != null) {
                startNum = this.askPayView.size();
            }
            if (!isLoadMore) {
                if (!isAutoPull) {
                    this.editPanel.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
                } else {
                    this.editPanel.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
                }
            }
            // The tab index is also the keyword index, so this branch needs clinicInfo with more
            // than tabIndex keywords; setupTabs attaches tab listeners only when clinicInfo has
            // keywords.
            String tab = (String) this.clinicInfo.doctorRecommends.get(tabIndex);
            ClinicDoctorRecommendRequest r = new ClinicDoctorRecommendRequest(this.clinicNo, startNum, tab,
                    new ClinicDocRecommendsListCallback(this, isLoadMore));
            this.getScheduler().sendOperation(r);
        }
    }

    /**
     * Fills up to seven keyword slots after the fixed question tab: keyword i goes to slot i,
     * which is tab_up 2 to 4 for i from 0 to 2 and tab_down 1 to 4 for i from 3 to 6, with a
     * listener carrying i. Keywords past the seventh get no tab, and unused slots become
     * INVISIBLE, which keeps their space so the other tabs stay in place.
     */
    private void setupTabs() {
        if (this.clinicInfo == null || this.clinicInfo.doctorRecommends == null ||
                this.clinicInfo.doctorRecommends.size() == 0) {
            return;
        }
        int[] layoutIds = new int[]{R.id.tab_up_layout_2, R.id.tab_up_layout_3, R.id.tab_up_layout_4,
                R.id.tab_down_layout_1, R.id.tab_down_layout_2, R.id.tab_down_layout_3,
                R.id.tab_down_layout_4,};
        int[] textViewIds = new int[]{R.id.tab_up_textView_2, R.id.tab_up_textView_3, R.id.tab_up_textView_4,
                R.id.tab_down_textView_1, R.id.tab_down_textView_2, R.id.tab_down_textView_3,
                R.id.tab_down_textView_4,};
        int len = this.clinicInfo.doctorRecommends.size();
        this.findViewById(R.id.tab_layout).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.tab_up_textView_1)).setText("问答");
        this.findViewById(R.id.tab_up_layout_1).setOnClickListener(new TabResetClickListener(this, textViewIds));
        // The lower row is revealed only when it has something to show. More than 3
        // recommendations means at least one reaches a lower slot (index 3 onward).
        if (len > 3) {
            this.findViewById(R.id.tab_down_layout).setVisibility(View.VISIBLE);
            this.findViewById(R.id.slash).setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < layoutIds.length; ++i) {
            if (i < len) {
                this.findViewById(layoutIds[i]).setVisibility(View.VISIBLE);
                ((TextView) this.findViewById(textViewIds[i])).setText((CharSequence) this.clinicInfo.doctorRecommends.get(i));
                this.findViewById(layoutIds[i]).setOnClickListener(new TabSelectClickListener(this, i, textViewIds));
            } else {
                this.findViewById(layoutIds[i]).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * While the visible list is refreshing nothing changes. Tabs react only once the first visible
     * row is not row 0: a list that reports pulling up hides the row, any other state calls
     * showTabs. At row 0 the tab row stays as it is.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.tabIndex == -1) {
            if (this.problemPanel.getListView().isRefreshing()) {
                return;
            }
            this.atTop = this.problemPanel.getListView().isPullingUp();
        } else {
            if (this.editPanel.getListView().isRefreshing()) {
                return;
            }
            this.atTop = this.editPanel.getListView().isPullingUp();
        }
        if (firstVisibleItem != 0) {
            if (this.atTop) {
                if (this.tabsShown) {
                    this.tabsShown = false;
                    this.tabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_out_to_top));
                    this.tabLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.bodyLayout.getLayoutParams();
                    // Without tabs the body takes the whole height between title bar and bottom
                    // bar, e.g. 1920 - 96 - 120 = 1704 pixels.
                    localLayoutParams.height = this.screenHeight - this.titleBar.getNavigatorBar().getHeight() - this.bottomBar.getHeight();
                    this.bodyLayout.setLayoutParams(localLayoutParams);
                }
            } else {
                this.showTabs();
            }
        }
    }

    /**
     * When logged in, logs ClickAsk with the source and clinic name, then opens the paid ask flow
     * tagged PayFromClinic. Otherwise it parks ASK_PROBLEM and opens registration with request
     * code 1, the code onActivityResult checks.
     */
    final void askProblem() {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            HashMap param = new HashMap();
            param.put("from", "clinic");
            param.put("clinic_name", clinicName);
            FlurryAgent.logEvent("ClickAsk", param);
            ActivityLauncher.startAskDoctorPaidProblemBySource(this, this.clinicNo, "PayFromClinic");
        } else {
            this.pendingAction = ClinicProblemType.ASK_PROBLEM;
            ActivityLauncher.startRegisterForResult(this, 1);
        }
    }

    /**
     * Marks the row as favored and raises its count by one, then redraws the list, all before the
     * request is sent, so the change shows before the server answers.
     */
    final void favorProblem() {
        this.problemItem.isFavor = true;
        this.problemItem.favorNum += 1;
        ((BaseAdapter) this.problemPanel.getListView().getAdapter()).notifyDataSetChanged();
        FavorClinicProblemRequest r = new FavorClinicProblemRequest(this.problemItem.problemId,
                new ClinicDocRecommendsFavorCallback(this));
        this.getScheduler().sendOperation(r);
    }

    /**
     * Does nothing when the row is already shown or the current tab has no keywords: the question
     * tab checks clinicInfo.tagKeywords, a keyword tab checks doctorRecommends.
     */
    final void showTabs() {
        if (this.tabsShown) {
            return;
        }
        if (this.tabIndex == -1) {
            if (this.clinicInfo == null || this.clinicInfo.tagKeywords == null || this.clinicInfo.tagKeywords.size() == 0) {
                return;
            }
        } else {
            if (this.clinicInfo == null || this.clinicInfo.doctorRecommends == null || this.clinicInfo.doctorRecommends.size() == 0) {
                return;
            }
        }
        this.tabsShown = true;
        this.tabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_in_from_top));
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.bodyLayout.getLayoutParams();
        // With tabs the body also gives up the tab row's height, e.g. 1920 - 96 - 150 - 120 = 1554
        // pixels.
        localLayoutParams.height = this.screenHeight - this.titleBar.getNavigatorBar().getHeight() - this.tabLayout.getHeight() - this.bottomBar.getHeight();
        this.bodyLayout.setLayoutParams(localLayoutParams);
        this.tabLayout.setVisibility(View.VISIBLE);
    }

    // The static helpers below are used by the listener and callback classes of this screen.

    // Positions 1-4 mark the upper tab row, 5-8 the lower one.
    static void highlightTab(ClinicDocRecommendsActivity activity, int position) {
        // All eight markers are cleared first, so at most one is visible afterwards and a position
        // outside 1 to 8 leaves none. Slot i from setupTabs matches position i + 2, so keyword 3,
        // in tab_down_layout_1, is position 5.
        activity.findViewById(R.id.tab_up_tag_bkg_1).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_up_tag_bkg_2).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_up_tag_bkg_3).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_up_tag_bkg_4).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_1).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_2).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_3).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.tab_down_tag_bkg_4).setVisibility(View.INVISIBLE);
        if (position == 1) {
            activity.findViewById(R.id.tab_up_tag_bkg_1).setVisibility(View.VISIBLE);
        } else if (position == 2) {
            activity.findViewById(R.id.tab_up_tag_bkg_2).setVisibility(View.VISIBLE);
        } else if (position == 3) {
            activity.findViewById(R.id.tab_up_tag_bkg_3).setVisibility(View.VISIBLE);
        } else if (position == 4) {
            activity.findViewById(R.id.tab_up_tag_bkg_4).setVisibility(View.VISIBLE);
        } else if (position == 5) {
            activity.findViewById(R.id.tab_down_tag_bkg_1).setVisibility(View.VISIBLE);
        } else if (position == 6) {
            activity.findViewById(R.id.tab_down_tag_bkg_2).setVisibility(View.VISIBLE);
        } else if (position == 7) {
            activity.findViewById(R.id.tab_down_tag_bkg_3).setVisibility(View.VISIBLE);
        } else if (position == 8) {
            activity.findViewById(R.id.tab_down_tag_bkg_4).setVisibility(View.VISIBLE);
        }
    }

    // Favoring needs a logged-in user; otherwise the favor is resumed after registration.
    static void requestFavorProblem(ClinicDocRecommendsActivity activity, ProblemItem item) {
        // The item is stored before the login check so that favorProblem still finds it after
        // registration.
        activity.problemItem = item;
        if (!SessionManager.getInstance(activity).isLoggedIn()) {
            activity.pendingAction = ClinicProblemType.FAVOR_PROBLEM;
            ActivityLauncher.startRegisterForResult(activity, 1);
        } else {
            activity.favorProblem();
        }
    }

    /**
     * The field is updated before loading, so onScroll and showTabs follow the new tab; the load
     * is a full reload with the LOADING state.
     */
    static void selectTab(ClinicDocRecommendsActivity activity, int tabIndex) {
        activity.tabIndex = tabIndex;
        activity.loadData(false, false, activity.tabIndex);
    }

    /**
     * Rebuilds a single unnamed section from the whole of askPayView, which must be non-null here.
     * A fresh load scrolls back to the first row, a load-more keeps the position, and an empty
     * list switches the panel to EMPTY with the no_content text.
     */
    static void showRecommendResult(ClinicDocRecommendsActivity activity, boolean isLoadMore) {
        ArrayList items = activity.askPayView;
        activity.recommendAdapter.clearSections();
        activity.recommendAdapter.addSection("", items);
        activity.recommendAdapter.setClickable(activity.clickable);
        activity.recommendAdapter.setSelectable(false);
        activity.recommendAdapter.notifyDataSetChanged();
        if (!isLoadMore) {
            activity.editPanel.getListView().setSelection(0);
        }
        if (items.size() > 0) {
            activity.editPanel.setState(LoadState.IDLE);
        } else {
            activity.editPanel.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }

    /**
     * Works like showRecommendResult, but for the question list built from pullToRefreshListView.
     */
    static void showProblemResult(ClinicDocRecommendsActivity activity, boolean isLoadMore) {
        ArrayList items = activity.pullToRefreshListView;
        activity.problemAdapter.clearSections();
        activity.problemAdapter.addSection("", items);
        activity.problemAdapter.setClickable(activity.clickable);
        activity.problemAdapter.setSelectable(false);
        activity.problemAdapter.notifyDataSetChanged();
        if (!isLoadMore) {
            activity.problemPanel.getListView().setSelection(0);
        }
        if (items.size() > 0) {
            activity.problemPanel.setState(LoadState.IDLE);
        } else {
            activity.problemPanel.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        }
    }

    /**
     * Logs actionDoctorList, then opens the clinic's full doctor list by number and name.
     */
    static void openDoctorList(ClinicDocRecommendsActivity activity) {
        FlurryAgent.logEvent("actionDoctorList");
        ActivityLauncher.startClinicDoctorList(activity, activity.clinicNo, activity.clinicName);
    }

    /**
     * Ends both the refresh header and the load-more footer of the recommendation list, whichever
     * of the two was running.
     */
    static void stopRecommendLoading(ClinicDocRecommendsActivity activity) {
        activity.editPanel.getListView().finishRefresh();
        activity.editPanel.getListView().stopLoadMore();
    }

    /**
     * Ends both indicators of the question list in the same way.
     */
    static void stopProblemLoading(ClinicDocRecommendsActivity activity) {
        activity.problemPanel.getListView().finishRefresh();
        activity.problemPanel.getListView().stopLoadMore();
    }

}
