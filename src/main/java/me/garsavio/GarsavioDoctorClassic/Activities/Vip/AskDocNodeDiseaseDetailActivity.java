/*
 * Shows one disease across three ViewPager pages: a problem search page, the disease information
 * list (the starting page) and a nearby page with hospital, pharmacy and doctor entries. onCreate
 * reads the ConditionDetail extra and sets up a collect or uncollect title button from PrefStore.
 * It places the tab cursor under the middle tab and fills the disease list, including a survey row
 * chosen from SurveyStore. setupSearchPage and setupNearbyPage build the other two pages
 * separately. Collecting goes through the server when a user is logged in, or straight to
 * PrefStore through collect and cancelCollect. Both lists share this activity as scroll listener,
 * which hides the tab strip while scrolling down and shows it when scrolling up.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorDeleteRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemSearchRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.SearchPanel;

public class AskDocNodeDiseaseDetailActivity extends CYDoctorNetworkActivity implements
        AbsListView.OnScrollListener {

    /**
     * Left margin that centres the cursor image within one third of the screen width, computed in
     * onCreate.
     */
    private int cursorOffset = 0;

    /**
     * Pager index shown first; 1 is the disease list, the middle of the three pages.
     */
    int currentPage = 1;

    boolean nearbyLoaded = false;

    ImageView cursor;

    /**
     * Disease name first, then its specialties; setupNearbyPage makes one doctor row per entry.
     */
    List departments = new ArrayList();

    int diseaseId;

    String diseaseName;

    ConditionDetail diseaseDetail;

    DiseaseAdapter problemAdapter;

    private ListViewBuilder diseaseList;

    /**
     * The problem last passed to likeProblem, stored even when the user must log in first.
     */
    ProblemItem selectedItem = null;

    View problemSearchView;
    ListViewBuilder problemSearchList;

    ProblemListAdapter3 searchAdapter;

    SearchPanel searchPanel;
    Survey surveyInfo;

    /**
     * True until the first scroll state change; while true, onScroll only records the position and
     * never sets a direction.
     */
    private boolean initialScroll = true;

    /**
     * Sum of first visible index and visible count from the last onScroll, compared on each call
     * to detect direction.
     */
    private int scrollOffset;

    /**
     * Set true when that sum shrinks and false when it grows; an unchanged sum keeps the previous
     * direction.
     */
    private boolean scrollingUp = true;

    /**
     * Tracks whether the tab strip is shown, so hiding runs only once per downward scroll.
     */
    private boolean headerVisible = true;

    private FrameLayout switchTabLayout;

    private int cursorWidth;

    ViewPager viewPager;

    private List pages;

    private TextView problemTab;

    private TextView diseaseTab;

    private TextView hospitalTab;

    private View diseaseListView;

    private View nearbyView;

    /**
     * Screen size in pixels, used for the cursor position and for the pager height when the tab
     * strip is hidden or shown.
     */
    int screenWidth;

    private int screenHeight;

    boolean loaded = false;

    /**
     * Only set in collect, just before its toast.
     */
    private String successMessage;

    // ////////////////////////////////////////////////////////////////////
    //
    // Overriding Members
    //
    // ////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_disease_detail_view);

        // Without this extra the screen finishes with a toast, and the return keeps the rest of
        // onCreate from using null.
        diseaseDetail = (ConditionDetail) getIntent().getSerializableExtra("disease_detail");

        if (diseaseDetail == null) {
            finish();
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            return;
        }

        diseaseId = diseaseDetail.getConditionId();
        diseaseName = diseaseDetail.getName();
        departments.add(diseaseName);

        titleBar.setTitle(diseaseDetail.getName());

        titleBar.setRightButtonVisibility(View.VISIBLE);
        PrefStore prefs = new PrefStore(this);
        // Collected diseases are keyed by "-" plus the condition id, for example id 42 gives
        // "-42"; every collect and uncollect path here builds the same key.
        if (prefs.isDiseaseCollected("-" + String.valueOf(diseaseDetail.getConditionId()))) {
            titleBar.setRightButton("取消收藏", new DiseaseDetailClickListener(this));
        } else {
            titleBar.setRightButton("收藏", new ShowDialogClickListener(this));
        }

        cursor = (ImageView) findViewById(R.id.cursor);
        // The drawable is decoded only to measure its width for centring.
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.switch_title_cursor)
                .getWidth();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Example: width 1080 and cursor 120 give (360 - 120) / 2 = 120, so the translation below
        // is 360 + 120 = 480, under the middle tab.
        cursorOffset = (screenWidth / 3 - cursorWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(screenWidth / 3 + cursorOffset, 0);
        cursor.setImageMatrix(matrix);

        switchTabLayout = (FrameLayout) findViewById(R.id.switch_tab_layout);
        problemTab = (TextView) findViewById(R.id.problem_page_title);
        diseaseTab = (TextView) findViewById(R.id.disease_page_title);
        hospitalTab = (TextView) findViewById(R.id.hospital_page_title);

        // Tab indexes 0, 1 and 2 match the order in which the pages are added below.
        problemTab.setOnClickListener(new TabClickListener(this, 0));
        diseaseTab.setOnClickListener(new TabClickListener(this, 1));
        hospitalTab.setOnClickListener(new TabClickListener(this, 2));

        viewPager = (ViewPager) findViewById(R.id.vPager);
        pages = new ArrayList();
        LayoutInflater inflater = getLayoutInflater();
        problemSearchView = inflater.inflate(R.layout.new_disease_detail_problem_search_view, null);
        diseaseListView = inflater.inflate(R.layout.common_listview, null);
        nearbyView = inflater.inflate(R.layout.new_disease_detail_nearby_view, null);

        // Order sets pager indexes: 0 search, 1 disease list, 2 nearby.
        pages.add(problemSearchView);
        pages.add(diseaseListView);
        pages.add(nearbyView);
        viewPager.setAdapter(new DiseasePagerAdapter(this, pages));
        viewPager.setCurrentItem(currentPage);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        problemAdapter = new DiseaseAdapter(this, getScheduler());
        problemAdapter.setDiseaseId(diseaseDetail.getConditionId());
        diseaseList = new ListViewBuilder(diseaseListView, null);
        diseaseList.getListView().setAdapter(problemAdapter);
        diseaseList.setState(LoadState.IDLE);

        // Same adapter object as problemAdapter, read back from the list view.
        final DiseaseAdapter adapter = (DiseaseAdapter) diseaseList.getListView().getAdapter();
        adapter.setDisease(diseaseDetail);

        ArrayList specialties = diseaseDetail.getSpecialties();
        departments.addAll(specialties);

        // Row count is read after setDisease so it reflects this disease's rows and is fixed into
        // the click listener.
        int rowCount = adapter.getRowCount();
        diseaseList.getListView().setOnItemClickListener(
                new DiseaseDetailListClickListener(this, adapter, rowCount));

        // A stored survey selects type 1, its web page; otherwise type 2, the survey screen, shown
        // only while the disease data is not up to date.
        if (SurveyStore.getInstance(this).getSurvey() != null) {
            surveyInfo = SurveyStore.getInstance(this).getSurvey();
            problemAdapter.setShowSurvey(true);
            problemAdapter.setSurveyType(1);
            problemAdapter.setSurvey(surveyInfo);
        } else {
            problemAdapter.setSurveyType(2);
            problemAdapter.setShowSurvey(!SurveyStore.getInstance(this).isDiseaseUpToDate());
        }

        // setupSearchPage registers this same listener on the search list, so both lists share one
        // scroll state.
        diseaseList.getListView().setOnScrollListener(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 is the collecting progress dialog and id 2 the deleting one; neither has a cancel
        // listener.
        Dialog dialog = null;
        switch (id) {
            case 1: {
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.collect_disease), null);
                break;
            }
            case 2: {
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.deleting_collect), null);
                break;
            }
            default: {
                dialog = super.onCreateDialog(id);
            }
        }
        return dialog;
    }

    // Logged-in users remove the disease on the server, others only locally
    void removeFromCollection() {
        // The delete callback receives this activity; when not logged in, the local removal runs
        // at once.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            String key = "-" + String.valueOf(diseaseId);
            getScheduler().add(new FavorDeleteRequest(key, "collectDisease",
                    new DiseaseDetailDeleteCallback(this)));
        } else {
            cancelCollect();
        }
    }

    /**
     * Logged-out users are sent to login with request code 1 and the item is kept. Otherwise the
     * item is marked favoured and its count raised before the request is queued. searchAdapter
     * only exists after setupSearchPage has run.
     */
    void likeProblem(ProblemItem item) {
        selectedItem = item;
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            ActivityLauncher.startGarsavioLoginForResult(this, 1, false);
        } else {
            selectedItem.isFavor = true;
            selectedItem.favorNum++;
            searchAdapter.notifyDataSetChanged();
            getScheduler().add(new FavorClinicProblemRequest(selectedItem.problemId, new DiseaseDetailFavorCallback(this)));
        }
    }

    // Logged-in users add the disease on the server, others only locally
    void addToCollection() {
        // The server request takes a list of keys, here the single "-" plus id key, with the value
        // 3.
        if (SessionManager.getInstance(this).isLoggedIn()) {
            ArrayList keys = new ArrayList();
            keys.add("-" + String.valueOf(diseaseDetail.getConditionId()));
            getScheduler().add(new FavorRequest(keys, 3, new CollectCallback2(this)));
        } else {
            collect();
        }
    }

    /**
     * Stores the key and name in PrefStore and dismisses dialog 1; Android's dismissDialog throws
     * if that dialog was never shown through showDialog.
     */
    final void collect() {
        successMessage = getString(R.string.collect_success);
        PrefStore prefs = new PrefStore(this);
        prefs.addCollectDisease("-" + String.valueOf(diseaseId),
                diseaseName);
        dismissDialog(1);
        Toast.makeText(this, this.successMessage, Toast.LENGTH_SHORT).show();

        // The right button now offers uncollecting, with a new listener bound to this activity.
        titleBar.setRightButton("取消收藏", new CollectClickListener(this));
    }

    /**
     * Removes the same key from PrefStore and dismisses dialog 2, the deleting dialog, which must
     * have been shown first.
     */
    final void cancelCollect() {
        PrefStore prefs = new PrefStore(this);
        prefs.removeCollectDisease("-" + String.valueOf(diseaseId));

        dismissDialog(2);

        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();

        titleBar.setRightButton("收藏", new DiseaseDetailShowDialogListener(this));
    }

    /**
     * Builds the search list with a retry listener, the result adapter and a SearchPanel, then
     * starts a search on the disease name at once.
     */
    void setupSearchPage() {
        problemSearchList = new ListViewBuilder(problemSearchView, new DiseaseRetryListener(this));
        searchAdapter = new ProblemListAdapter3(this, -1, null, new DiseaseResultListener(this));
        searchPanel = new SearchPanel(this, new DiseaseSelectListener(this));
        findViewById(R.id.search_disease).setOnClickListener(new SearchClickListener(this));
        problemSearchList.getListView().setAdapter(searchAdapter);
        problemSearchList.getListView().setOnItemClickListener(new DiseaseDetailItemClickListener(this));
        loadSearchResults(diseaseName);
        problemSearchList.getListView().setOnScrollListener(this);
    }

    void setupNearbyPage() {
        // Hospital and pharmacy areas each get their own listener holding this activity.
        findViewById(R.id.hospital_area).setOnClickListener(new FirstActionClickListener(this));
        findViewById(R.id.pharmacy_area).setOnClickListener(new SecondActionClickListener(this));
        LinearLayout doctorArea = (LinearLayout) findViewById(R.id.doctor_area);
        if (departments.size() == 0) {
            ((LinearLayout) findViewById(R.id.doctor_layout)).setVisibility(View.GONE);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        // Each department gets a row whose text is its name plus a suffix string, and a listener
        // given its name and index. Separators go only between rows, so 3 departments give 3 rows
        // and 2 separators.
        for (int i = 0; i < departments.size(); i++) {
            String department = (String) departments.get(i);
            View cell = inflater.inflate(R.layout.list_cell, null);
            ((TextView) cell.findViewById(R.id.text_view))
                    .setText(department + getString(R.string.doctor_professional));
            cell.setOnClickListener(new DiseaseActionClickListener(this, department, i));
            doctorArea.addView(cell);
            if (i < departments.size() - 1) {
                doctorArea.addView(inflater.inflate(R.layout.list_cell_seperator, null));
            }
        }
    }

    // Survey type 2 opens the survey screen, type 1 opens the survey's web page
    void handleSurveyClick() {
        // For type 1 the device id, or "empty", is appended as a query. After the page opens, the
        // stored survey is cleared and the list stops showing the survey row.
        if (problemAdapter.getSurveyType() == 2) {
            ActivityLauncher.startSuggestionForResult(this, 1, 43981);
        } else if (problemAdapter.getSurveyType() == 1 && surveyInfo != null
                && !TextUtils.isEmpty(surveyInfo.url)) {
            String deviceId = DeviceInfo.getInstance(this).getDeviceId();
            String query = String.format("?device_id=%s&platform=android",
                    TextUtils.isEmpty(deviceId) ? "empty" : deviceId);
            ShareUtils.openUrl(this, surveyInfo.url + query);
            SurveyStore.getInstance(this).clearSurvey();
            problemAdapter.setShowSurvey(false);
            problemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code matches the one handleSurveyClick passes to startSuggestionForResult; other
        // codes go to the base class.
        if (requestCode == 43981) {
            if (resultCode == RESULT_OK) {
                findViewById(R.id.survey_area).setVisibility(View.GONE);
                SurveyStore.getInstance(this).markDiseaseChecked();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The title always shows the disease name, whatever keywords are passed. Old sections are
     * cleared and the loading state shown before the request is queued.
     */
    final void loadSearchResults(String keywords) {
        TextView titleView = (TextView) findViewById(R.id.search_disease);
        titleView.setText(diseaseName);
        problemSearchList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        searchAdapter.clearSections();

        getScheduler()
                .add(new ProblemSearchRequest(keywords, new DiseaseDetailLoadCallback(this)));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        // Example: a last sum of 10 and a new sum of 12 means the list moved down, so scrollingUp
        // becomes false.
        if (initialScroll) {
            scrollOffset = firstVisibleItem + visibleItemCount;
        } else {
            if (scrollOffset < firstVisibleItem + visibleItemCount) {
                scrollingUp = false;
                scrollOffset = firstVisibleItem + visibleItemCount;

            } else if (scrollOffset > firstVisibleItem + visibleItemCount) {
                scrollingUp = true;
                scrollOffset = firstVisibleItem + visibleItemCount;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Acts only when scrolling comes to rest after the first state change. Scrolling down
        // hides the strip once and stretches the pager to screen height minus the navigator bar;
        // scrolling up shows it again.
        if (!initialScroll && scrollState == SCROLL_STATE_IDLE) {
            if (!scrollingUp) {
                if (headerVisible == true) {
                    headerVisible = false;
                    switchTabLayout.setAnimation(AnimationUtils.loadAnimation(this,
                            R.anim.dialog_out_to_top));
                    switchTabLayout.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager
                            .getLayoutParams();
                    params.height = screenHeight - titleBar.getNavigatorBar().getHeight();
                    viewPager.setLayoutParams(params);
                }
            } else {
                showSwitchTab();
            }
        } else if (initialScroll == true) {
            // The first state change only clears the flag, so direction tracking starts from the
            // next scroll.
            initialScroll = false;
        }
    }

    /**
     * Always replays the show animation and resets the pager height to screen height minus the
     * navigator bar and the strip, even when the strip is already visible.
     */
    final void showSwitchTab() {
        if (headerVisible == false) {

        } else {
            headerVisible = true;
        }
        headerVisible = true;
        switchTabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_in_from_top));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        params.height = screenHeight - titleBar.getNavigatorBar().getHeight()
                - switchTabLayout.getHeight();
        viewPager.setLayoutParams(params);
        switchTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onSearchRequested() {
        // searchPanel is only created by setupSearchPage; returning false stops Android from
        // starting its own search.
        if (searchPanel != null) {
            searchPanel.setVisible(0);
        }
        return false;
    }

}
