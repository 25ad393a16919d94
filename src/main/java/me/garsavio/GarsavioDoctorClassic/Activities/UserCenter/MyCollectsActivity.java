/*
 * Shows the user's collected items in five swipeable tabs: problems, news, diseases, doctors and
 * hospitals, at pager positions 0 to 4. Each tab is a PullRefreshHelper list inflated from the
 * same layout. onCreate builds the pager, titles and cursor but sets up only the problem tab; the
 * other tabs are built by the static setup methods, each of which also starts its first load.
 * Every onResume resets loaded flags and offsets and reloads just the current tab. Problems and
 * news page by offset and page size, the other three load in one request, and scrolling any list
 * hides or shows the tab strip.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter2;
import me.garsavio.GarsavioDoctorClassic.adapter.HospitalCollectedAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.HospitalListAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchNewsAdapter;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorListRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsFavorListRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemCollectRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class MyCollectsActivity extends CYDoctorNetworkActivity implements AbsListView.OnScrollListener
{
    private TextView problemTitle;
    private TextView newsTitle;
    private TextView diseaseTitle;
    private TextView doctorTitle;
    private TextView hospitalTitle;
    ViewPager viewPager;
    private FrameLayout switchTabLayout;
    private LinearLayout bottomBar;
    /**
     * Holds the five tab views in pager order; MyCollectsPagerAdapter pages over this list.
     */
    private List pageViews;
    ImageView cursorImage;
    /**
     * Pixel width of the cursor bitmap, used to center the cursor under the first of five equal
     * title slots.
     */
    private int cursorWidth;
    int screenWidth;
    private int screenHeight;
    View problemTabView;
    View newsTabView;
    View diseaseTabView;
    View doctorTabView;
    View hospitalTabView;
    PullRefreshHelper problemList;
    PullRefreshHelper newsList;
    PullRefreshHelper diseaseList;
    PullRefreshHelper doctorList;
    PullRefreshHelper hospitalList;
    ProblemListAdapter3 problemAdapter;
    SearchNewsAdapter newsAdapter;
    HospitalCollectedAdapter diseaseAdapter;
    DoctorListAdapter2 doctorAdapter;
    HospitalListAdapter hospitalAdapter;
    /**
     * Starts at 0 and is passed to the problem and doctor adapters.
     */
    int filterType;
    /**
     * Left inset that centers the cursor within one fifth of the screen width.
     */
    int cursorOffset;
    /**
     * Pager position of the visible tab, 0 to 4; it starts on the problem tab and decides which
     * list onResume reloads.
     */
    int currentTab;
    /**
     * Per-tab loaded flags; onResume resets all five to false, and the mark*Loaded helpers set
     * them.
     */
    boolean problemLoaded;
    boolean newsLoaded;
    boolean diseaseLoaded;
    boolean doctorLoaded;
    boolean hospitalLoaded;
    /**
     * True while the next problem response is the first page; refreshProblems sets it and
     * clearProblemFirstPage clears it.
     */
    boolean problemFirstPage;
    /**
     * Set by markProblemLoading; while true, refreshProblems does not switch the list to the
     * loading state. onResume clears it.
     */
    boolean problemLoading;
    /**
     * Offset of the next problem page to request; the page size is 10.
     */
    int problemOffset;
    int problemPageSize;
    boolean newsFirstPage;
    boolean newsLoading;
    int newsOffset;
    int newsPageSize;
    /**
     * Problem rows loaded so far; onResume empties it before reloading from offset 0.
     */
    ArrayList problemItems;
    ArrayList newsItems;
    /**
     * The doctor, hospital and disease lists start null; for guests, loadHospitals fills
     * hospitalItems from local storage.
     */
    ArrayList doctorItems;
    ArrayList hospitalItems;
    ArrayList diseaseItems;
    /**
     * Problem waiting on a favorite action; with pendingAction FAVOR_PROBLEM it marks a favorite
     * held until login.
     */
    ProblemItem pendingItem;
    ProblemType pendingAction;
    /**
     * True until the first scroll state change, so a list's initial scroll callbacks do not hide
     * the tab strip.
     */
    private boolean scrollInitial;
    /**
     * First visible index plus visible count at the last change, i.e. one past the last visible
     * row.
     */
    private int lastScrollBottom;
    /**
     * Set false when that bottom index grows and true when it shrinks; the idle handler hides the
     * strip on false.
     */
    private boolean scrollingUp;
    /**
     * Tracks whether the switchTabLayout tab strip is shown; bottomBar is not governed by it.
     */
    private boolean bottomBarVisible;
    
    public MyCollectsActivity() {
        this.filterType = 0;
        this.cursorOffset = 0;
        this.currentTab = 0;
        this.newsLoaded = false;
        this.problemFirstPage = true;
        this.problemLoading = false;
        this.problemOffset = 0;
        this.problemPageSize = 10;
        this.newsFirstPage = true;
        this.newsLoading = false;
        this.newsOffset = 0;
        this.newsPageSize = 10;
        this.problemItems = new ArrayList();
        this.newsItems = new ArrayList();
        this.pendingItem = null;
        this.pendingAction = ProblemType.NONE;
        this.scrollInitial = true;
        this.scrollingUp = true;
        this.bottomBarVisible = true;
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.my_collects_view);
        super.titleBar.setTitle(this.getString(R.string.my_collect));
        // Set here but cleared again by onResume, which Android runs after onCreate and which
        // loads the problem tab because currentTab is 0.
        this.problemLoaded = true;
        this.cursorImage = (ImageView)this.findViewById(R.id.cursor);
        this.cursorWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_title_cursor).getWidth();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Centers the cursor in the first of five slots, e.g. width 1080 and cursor 120 give (216
        // - 120) / 2 = 48 pixels.
        this.cursorOffset = (this.screenWidth / 5 - this.cursorWidth) / 2;
        final Matrix imageMatrix = new Matrix();
        imageMatrix.postTranslate(this.cursorOffset, 0.0f);
        this.cursorImage.setImageMatrix(imageMatrix);
        this.switchTabLayout = (FrameLayout)this.findViewById(R.id.switch_tab_layout);
        (this.bottomBar = (LinearLayout)this.findViewById(R.id.my_collect_bottom)).setOnClickListener(new MyCollectsActionListener2(this));
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            // The login prompt bar shows only to guests.
            this.bottomBar.setVisibility(View.VISIBLE);
        }
        this.problemTitle = (TextView)this.findViewById(R.id.problem_page_title);
        this.newsTitle = (TextView)this.findViewById(R.id.news_page_title);
        this.diseaseTitle = (TextView)this.findViewById(R.id.disease_page_title);
        this.doctorTitle = (TextView)this.findViewById(R.id.doctor_page_title);
        this.hospitalTitle = (TextView)this.findViewById(R.id.hospital_page_title);
        this.problemTitle.setOnClickListener(new MyCollectsPositionClickListener(this, 0));
        this.newsTitle.setOnClickListener(new MyCollectsPositionClickListener(this, 1));
        this.diseaseTitle.setOnClickListener(new MyCollectsPositionClickListener(this, 2));
        this.doctorTitle.setOnClickListener(new MyCollectsPositionClickListener(this, 3));
        this.hospitalTitle.setOnClickListener(new MyCollectsPositionClickListener(this, 4));
        this.viewPager = (ViewPager)this.findViewById(R.id.vPager);
        this.pageViews = new ArrayList();
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        // All five tabs reuse one list layout, so each lookup of no_info_bkg must go through the
        // matching tab view.
        this.problemTabView = layoutInflater.inflate(R.layout.my_collect_common_listview, null);
        this.newsTabView = layoutInflater.inflate(R.layout.my_collect_common_listview, null);
        this.diseaseTabView = layoutInflater.inflate(R.layout.my_collect_common_listview, null);
        this.doctorTabView = layoutInflater.inflate(R.layout.my_collect_common_listview, null);
        this.hospitalTabView = layoutInflater.inflate(R.layout.my_collect_common_listview, null);
        this.pageViews.add(this.problemTabView);
        this.pageViews.add(this.newsTabView);
        this.pageViews.add(this.diseaseTabView);
        this.pageViews.add(this.doctorTabView);
        this.pageViews.add(this.hospitalTabView);
        this.viewPager.setAdapter(new MyCollectsPagerAdapter(this, this.pageViews));
        this.viewPager.setCurrentItem(this.currentTab);
        this.viewPager.setOnPageChangeListener(new MyCollectsPageChangeListener(this));
        // Only the problem list exists after onCreate; the other list helpers stay null until
        // their setup method runs.
        this.setupProblemTab();
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 1 is the login started from favorProblem; on RESULT_OK the login bar is hidden.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.bottomBar.setVisibility(View.GONE);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (SessionManager.getInstance(this).isLoggedIn()) {
            this.bottomBar.setVisibility(View.GONE);
        }
        // All flags and paging offsets are reset, but only the current tab is reloaded below.
        this.problemLoaded = false;
        this.newsLoaded = false;
        this.diseaseLoaded = false;
        this.doctorLoaded = false;
        this.hospitalLoaded = false;
        this.problemOffset = 0;
        this.newsOffset = 0;
        if (this.currentTab == 0) {
            this.problemFirstPage = true;
            this.problemLoading = false;
            // Paging state is reset before refreshProblems, so the request asks for offset 0 and
            // the list restarts at the top.
            this.problemList.getListView().setPullLoadEnabled(true);
            this.problemList.getListView().setSelection(0);
            this.problemItems.clear();
            this.refreshProblems();
        }
        else if (this.currentTab == 1) {
            this.newsFirstPage = true;
            this.newsLoading = false;
            // This uses newsList, so the news tab must have been set up before it can be the
            // current tab.
            this.newsList.getListView().setPullLoadEnabled(true);
            this.newsList.getListView().setSelection(0);
            this.newsItems.clear();
            this.loadNews();
        }
        else if (this.currentTab == 2) {
            this.loadDiseases();
        }
        else if (this.currentTab == 3) {
            this.loadDoctors();
        }
        else if (this.currentTab == 4) {
            this.loadHospitals();
        }
    }
    
    @Override
    public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // The first callbacks only record a baseline, e.g. rows 0 to 5 visible give 6.
        if (this.scrollInitial) {
            this.lastScrollBottom = firstVisibleItem + visibleItemCount;
        }
        else if (this.lastScrollBottom < firstVisibleItem + visibleItemCount) {
            this.scrollingUp = false;
            this.lastScrollBottom = firstVisibleItem + visibleItemCount;
        }
        else if (this.lastScrollBottom > firstVisibleItem + visibleItemCount) {
            this.scrollingUp = true;
            this.lastScrollBottom = firstVisibleItem + visibleItemCount;
        }
    }
    
    @Override
    public void onScrollStateChanged(final AbsListView absListView, final int scrollState) {
        // The strip changes only when scrolling stops.
        if (!this.scrollInitial && scrollState == SCROLL_STATE_IDLE) {
            // Hiding gives the pager the screen height minus only the navigator bar, so the list
            // fills the space the strip freed.
            if (!this.scrollingUp) {
                if (this.bottomBarVisible) {
                    this.bottomBarVisible = false;
                    this.switchTabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_out_to_top));
                    this.switchTabLayout.setVisibility(View.GONE);
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.viewPager.getLayoutParams();
                    layoutParams.height = this.screenHeight - this.titleBar.getNavigatorBar().getHeight();
                    this.viewPager.setLayoutParams(layoutParams);
                }
            }
            else {
                // Any other stop re-shows the strip; showBottomBar does nothing if it is already
                // visible.
                this.showBottomBar();
            }
        }
        else if (this.scrollInitial) {
            // The first state change of any list only ends the initial phase, without hiding or
            // showing anything.
            this.scrollInitial = false;
        }
    }
    
    final void refreshProblems() {
        // Reads the adapter back from the list so the field matches the one setupProblemTab
        // installed.
        this.problemAdapter = (ProblemListAdapter3)this.problemList.getListView().getAdapter();
        // Sets problemFirstPage to true and passes true to both setClickable and setSelectable.
        this.problemAdapter.setClickable(this.problemFirstPage = true);
        this.problemAdapter.setSelectable(this.problemFirstPage);
        ((RelativeLayout)this.problemTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.INVISIBLE);
        // Once markProblemLoading has set problemLoading, the list state is left as it is rather
        // than reset to loading.
        if (!this.problemLoading) {
            this.problemList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        }
        // Sends the locally stored problem collection together with the offset, page size 10 and
        // login flag; CollectsLoadCallback handles the page.
        this.getScheduler().sendRequest(new ProblemCollectRequest(new PrefStore(this).getCollectProblems(), this.problemOffset, this.problemPageSize, SessionManager.getInstance(this).isLoggedIn(), new CollectsLoadCallback(this)));
    }
    
    final void loadNews() {
        this.newsAdapter = (SearchNewsAdapter)this.newsList.getListView().getAdapter();
        // Same first-page pattern as refreshProblems: newsFirstPage becomes true and is passed to
        // setClickable and setSelectable.
        this.newsAdapter.setClickable(this.newsFirstPage = true);
        this.newsAdapter.setSelectable(this.newsFirstPage);
        ((RelativeLayout)this.newsTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.INVISIBLE);
        if (!this.newsLoading) {
            this.newsList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        }
        // Unlike the problem request, the news request carries no local list or login flag, only
        // the offset and page size.
        this.getScheduler().sendRequest(new NewsFavorListRequest(this.newsOffset, this.newsPageSize, new MyCollectsLoadCallback(this)));
    }
    
    final void loadDiseases() {
        ((RelativeLayout)this.diseaseTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.INVISIBLE);
        this.diseaseList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        // The third argument is 3 for diseases, 1 for doctors and 2 for hospitals in this class;
        // the local list and login flag go along.
        this.getScheduler().sendRequest(new FavorListRequest(new PrefStore(this).getCollectDiseases(), SessionManager.getInstance(this).isLoggedIn(), 3, new CollectsRefreshCallback(this)));
    }
    
    final void loadDoctors() {
        ((RelativeLayout)this.doctorTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.INVISIBLE);
        this.doctorList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        this.getScheduler().sendRequest(new FavorListRequest(new PrefStore(this).getCollectDoctors(), SessionManager.getInstance(this).isLoggedIn(), 1, new MyCollectsRefreshCallback(this)));
    }
    
    final void loadHospitals() {
        ((RelativeLayout)this.hospitalTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.INVISIBLE);
        this.hospitalList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        // Logged-in users fetch hospitals from the server with no local list; guests read the
        // locally stored list and fill the adapter at once.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            this.getScheduler().sendRequest(new FavorListRequest(null, true, 2, new MyCollectsFavorCallback(this)));
        }
        else {
            this.hospitalItems = new PrefStore(this).getCollectHospitals();
            final HospitalListAdapter hospitalListAdapter = (HospitalListAdapter)this.hospitalList.getListView().getAdapter();
            // Sections are cleared first, so a reload does not add the list twice.
            hospitalListAdapter.clearSections();
            hospitalListAdapter.addSection("", this.hospitalItems);
            ((BaseAdapter)this.hospitalList.getListView().getAdapter()).notifyDataSetChanged();
            // An empty list shows the no-info background; otherwise the list is set to idle.
            if (this.hospitalItems.size() == 0) {
                this.hospitalList.setState(LoadState.EMPTY, "");
                ((RelativeLayout)this.hospitalTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.VISIBLE);
            }
            else {
                this.hospitalList.setState(LoadState.IDLE);
            }
        }
    }
    
    /**
     * Pull-to-refresh is off and pull-to-load is on, so more problem pages come from pulling up
     * rather than refreshing from the top.
     */
    final void setupProblemTab() {
        (this.problemList = new PullRefreshHelper(this.problemTabView, new MyCollectsRefreshListener(this), new MyCollectsActionListener(this))).getListView().setPullRefreshEnabled(false);
        this.problemList.getListView().setPullLoadEnabled(true);
        this.problemList.getListView().setOnItemClickListener(new CollectItemClickListener(this));
        this.problemList.getListView().setAdapter(new ProblemListAdapter3(this, this.filterType, "", new CollectItemCallback(this)));
        // The activity listens to scrolling so the tab strip can hide and show.
        this.problemList.getListView().setOnScrollListener(this);
    }
    
    final void showBottomBar() {
        if (!this.bottomBarVisible) {
            this.bottomBarVisible = true;
            this.switchTabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_in_from_top));
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.viewPager.getLayoutParams();
            // With the strip visible, the pager height is the screen height minus the navigator
            // bar and the strip, e.g. 1920 - 150 - 120 = 1650.
            layoutParams.height = this.screenHeight - this.titleBar.getNavigatorBar().getHeight() - this.switchTabLayout.getHeight();
            this.viewPager.setLayoutParams(layoutParams);
            this.switchTabLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Each static helper sets one field and returns the value it set, so callbacks can change
     * state inside an expression; e.g. clearProblemFirstPage returns false.
     */
    static boolean markProblemLoading(final MyCollectsActivity activity) {
        activity.problemLoading = true;
        return true;
    }
    
    static boolean clearProblemFirstPage(final MyCollectsActivity activity) {
        activity.problemFirstPage = false;
        return false;
    }
    
    static boolean markNewsLoading(final MyCollectsActivity activity) {
        activity.newsLoading = true;
        return true;
    }
    
    static void favorProblem(final MyCollectsActivity activity, final ProblemItem item) {
        // The item is stored first so it is still known after a login round trip.
        activity.pendingItem = item;
        if (!SessionManager.getInstance(activity).isLoggedIn()) {
            // ask for login first; onActivityResult handles request code 1
            activity.pendingAction = ProblemType.FAVOR_PROBLEM;
            ActivityLauncher.startGarsavioLoginForResult(activity, 1, false);
        }
        else {
            // The row is updated at once, before the server answers: flag set, count raised by
            // one, list redrawn.
            activity.pendingItem.isFavor = true;
            activity.pendingItem.favorNum++;
            ((BaseAdapter)activity.problemList.getListView().getAdapter()).notifyDataSetChanged();
            // CollectsFavorCallback receives the server's answer for this problem id.
            activity.getScheduler().sendRequest(new FavorProblemRequest(activity.pendingItem.problemId, new CollectsFavorCallback(activity)));
        }
    }
    
    static boolean clearNewsFirstPage(final MyCollectsActivity activity) {
        activity.newsFirstPage = false;
        return false;
    }
    
    static int resetProblemOffset(final MyCollectsActivity activity) {
        activity.problemOffset = 0;
        return 0;
    }
    
    static boolean markProblemLoaded(final MyCollectsActivity activity) {
        activity.problemLoaded = true;
        return true;
    }
    
    static int resetNewsOffset(final MyCollectsActivity activity) {
        activity.newsOffset = 0;
        return 0;
    }
    
    static boolean markNewsLoaded(final MyCollectsActivity activity) {
        activity.newsLoaded = true;
        return true;
    }
    
    static void setupNewsTab(final MyCollectsActivity activity) {
        // The news list pages like the problem list: pull-refresh off, pull-load on.
        activity.newsList = new PullRefreshHelper(activity.newsTabView, new CollectsReloadListener(activity), new CollectsRefreshListener(activity));
        activity.newsList.getListView().setPullRefreshEnabled(false);
        activity.newsList.getListView().setPullLoadEnabled(true);
        activity.newsList.getListView().setOnItemClickListener(new CollectsReportClickListener(activity));
        activity.newsList.getListView().setAdapter(new SearchNewsAdapter(activity));
        // The first news load starts before the scroll listener is attached.
        activity.loadNews();
        activity.newsList.getListView().setOnScrollListener(activity);
    }
    
    static boolean markDiseaseLoaded(final MyCollectsActivity activity) {
        activity.diseaseLoaded = true;
        return true;
    }
    
    static void setupDiseaseTab(final MyCollectsActivity activity) {
        // The disease, doctor and hospital helpers take one listener and disable pull-load, since
        // each loads its whole list in one request.
        activity.diseaseList = new PullRefreshHelper(activity.diseaseTabView, new CollectsRetryListener(activity));
        activity.diseaseList.getListView().setPullRefreshEnabled(false);
        activity.diseaseList.getListView().setPullLoadEnabled(false);
        activity.diseaseList.getListView().setOnItemClickListener(new CollectsItemClickListener(activity));
        activity.diseaseList.getListView().setAdapter(new HospitalCollectedAdapter(activity));
        activity.loadDiseases();
        activity.diseaseList.getListView().setOnScrollListener(activity);
    }
    
    static boolean markDoctorLoaded(final MyCollectsActivity activity) {
        activity.doctorLoaded = true;
        return true;
    }
    
    static void setupDoctorTab(final MyCollectsActivity activity) {
        activity.doctorList = new PullRefreshHelper(activity.doctorTabView, new CollectsBackListener(activity));
        activity.doctorList.getListView().setPullRefreshEnabled(false);
        activity.doctorList.getListView().setPullLoadEnabled(false);
        activity.doctorList.getListView().setOnItemClickListener(new MyCollectsItemClickListener(activity));
        activity.doctorList.getListView().setAdapter(new DoctorListAdapter2(activity, activity.filterType));
        activity.loadDoctors();
        activity.doctorList.getListView().setOnScrollListener(activity);
    }
    
    static boolean markHospitalLoaded(final MyCollectsActivity activity) {
        activity.hospitalLoaded = true;
        return true;
    }
    
    static void setupHospitalTab(final MyCollectsActivity activity) {
        activity.hospitalList = new PullRefreshHelper(activity.hospitalTabView, new MyCollectsReloadListener(activity));
        activity.hospitalList.getListView().setPullRefreshEnabled(false);
        activity.hospitalList.getListView().setPullLoadEnabled(false);
        activity.hospitalList.getListView().setOnItemClickListener(new MyCollectsArticleClickListener(activity));
        activity.hospitalList.getListView().setAdapter(new HospitalListAdapter(activity));
        activity.loadHospitals();
        activity.hospitalList.getListView().setOnScrollListener(activity);
    }
}
