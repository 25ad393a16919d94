/*
 * Shows one disease in a three-page pager: related problem search, disease details, and a nearby
 * page with hospital, pharmacy and doctor entries. It opens on the middle page. onCreate reads the
 * disease name and id from the extras, sets up the tab titles, cursor, pager and detail list, and
 * sends the detail request. The search and nearby pages are filled by initSearchPage and
 * initNearbyPage when they are called. Collecting the disease goes to the server when the user is
 * logged in and is stored only locally otherwise. Favoring a problem asks for login first and
 * resumes through onActivityResult. Scrolling either list hides or shows the tab bar.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.SearchPanel;
import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ConditionDetailRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemSearchRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorDeleteRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class DiseaseDetailActivity extends CYDoctorNetworkActivity implements
        AbsListView.OnScrollListener {
    /**
     * Holds the first visible position plus the visible count from the last onScroll. Both lists
     * that use this activity as scroll listener share this value.
     */
    private int lastScrollPos;
    private FrameLayout switchTabLayout;
    /**
     * Pages in tab order: search, detail, nearby.
     */
    private List<View> pages;

    /*
     * The ImageView is used to store a whole picture for tab cursor.
     * */
    ImageView cursorImage;

    /*
     * Width of the cursor picture
     * */
    private int cursorWidth;
    /*
     * Offset is an attribute of the cursor. When the cursor image is smaller
     * than a title, the difference can be used as an offset to make the cursor
     * image located at the center of a title.
     * */
    private int cursorOffset = 0;
    /*
     * Mark which page is currently visible
     * */
    int currentPage = 1;

    private View nearbyView;

    private View diseaseView;
    private TextView problemTitle;
    private TextView diseaseTitle;
    private TextView hospitalTitle;
    /**
     * Display width in pixels, divided by three for each tab slot in the cursor math.
     */
    int screenWidth;
    /**
     * Used with the title bar and tab bar heights to size the pager when the tab bar hides or
     * shows.
     */
    private int screenHeight;
    boolean isLoaded;
    ViewPager viewPager;

    View problemView;
    SearchPanel searchPanel;
    ProblemListAdapter3 relatedAdapter;
    ListViewBuilder searchList;
    ListViewBuilder problemList;
    DiseaseAdapter problemAdapter;

    int diseaseId;
    String diseaseName;

    boolean doctorsLoaded = false;
    /**
     * Names for the nearby page. onCreate seeds the list with the disease name itself.
     */
    List<String> doctorNames = new ArrayList<String>();
    private String collectMessage;

    /**
     * Survey taken from SurveyStore when the screen opened, if one was stored. handleSurveyClick
     * opens its url.
     */
    Survey diseaseInfo;

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // DIALOG_COLLECTING and 2 are progress dialogs without a cancel listener.
            // showCollectSuccess and showCancelCollect dismiss them.
            case DIALOG_COLLECTING:
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.collect_disease),null);
                break;
            case 2:
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.deleting_collect),null);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * firstScroll makes the first scroll only record a position. scrollDown is false while the end
     * of the visible range grows. titleVisible tracks whether the tab bar is shown.
     */
    private boolean firstScroll = true;
    private boolean scrollDown = true;
    private boolean titleVisible = true;

    @Override
    public boolean onSearchRequested() {
        // searchPanel exists only after initSearchPage has run. Returning false keeps the system
        // search dialog from opening.
        if (searchPanel != null) {
            searchPanel.setVisible(0);
        }
        return false;
    }

    /**
     * Searches problems for the keyword. The list stays loading with its old sections cleared
     * until DiseaseHistoryCallback handles the reply. The search box shows the disease name
     * whatever the keyword is.
     */
    final void searchDisease(String keyword) {
        ((TextView) findViewById(R.id.search_disease))
                .setText(this.diseaseName);
        this.searchList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);

        relatedAdapter.clearSections();

        this.getScheduler().sendRequest(
                new ProblemSearchRequest(keyword, new DiseaseHistoryCallback(this)));
    }

    /**
     * Problem waiting to be favored. voteUp reads it, including after the login started by
     * favorProblem returns.
     */
    ProblemItem collectItem = null;

    /**
     * For logged-in users the removal is sent to the server with DeleteCollectCallback2. Otherwise
     * showCancelCollect removes only the local record.
     */
    void requestCancelCollect() {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            // Disease ids are keyed with a leading minus: id 42 becomes "-42", the same key used
            // with PrefStore.
            String idStr = "-" + String.valueOf(this.diseaseId);
            this.getScheduler().sendRequest(
                    new FavorDeleteRequest(idStr, "collectDisease",
                            new DeleteCollectCallback2(this)));
        } else {
            this.showCancelCollect();
        }
    }

    void favorProblem(ProblemItem item) {
        this.collectItem = item;
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            // Request code 1 brings a successful login back to onActivityResult, which then calls
            // voteUp.
            ActivityLauncher.startGarsavioLoginForResult(this, 1, false);
        } else {
            this.voteUp();
        }
    }

    /**
     * Updates the item and the list before the request is sent, so the favor and its count show at
     * once. collectItem must already be set.
     */
    final void voteUp() {
        collectItem.isFavor = true;
        collectItem.favorNum++;
        relatedAdapter.notifyDataSetChanged();
        this.getScheduler().sendRequest(
                new FavorClinicProblemRequest(collectItem.problemId, new FavorCallback(
                        this)));
    }

    void requestCollect() {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            ArrayList<String> ids = new ArrayList<String>();
            ids.add("-" + String.valueOf(this.diseaseId));
            // Sends a one-element id list with type 3; CollectCallback2 handles the reply.
            this.getScheduler().sendRequest(
                    new FavorRequest(ids, 3, new CollectCallback2(this)));
        } else {
            // Without login, the disease is collected only in local preferences.
            this.showCollectSuccess();
        }
    }

    /**
     * Removes the local record, dismisses dialog 2 and resets the right button to collect with
     * CollectDialogClickListener. It runs after a server removal or on its own.
     */
    final void showCancelCollect() {
        String idStr = "-" + String.valueOf(this.diseaseId);
        PrefStore ps = new PrefStore(this);
        ps.removeCollectDisease(idStr);
        dismissDialog(2);
        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
        this.titleBar.setRightButton("收藏", new CollectDialogClickListener(
                this));
    }

    /**
     * Stores the id with the disease name locally, dismisses the collecting dialog, shows the
     * success toast and turns the right button into a cancel button with
     * DeleteDialogClickListener.
     */
    final void showCollectSuccess() {
        this.collectMessage = this.getString(R.string.collect_success);
        String idStr = "-" + String.valueOf(this.diseaseId);
        PrefStore ps = new PrefStore(this);
        ps.addCollectDisease(idStr, this.diseaseName);
        dismissDialog(DIALOG_COLLECTING);
        Toast.makeText(this, collectMessage, Toast.LENGTH_SHORT).show();
        this.titleBar.setRightButton("取消收藏", new DeleteDialogClickListener(
                this));
    }

    /**
     * Does nothing if the tab bar is already visible. Otherwise it slides the bar in and shrinks
     * the pager to the screen height minus the title bar and tab bar heights, undoing the change
     * made in onScrollStateChanged.
     */
    final void showTabBar() {
        if (!this.titleVisible) {
            this.titleVisible = true;
            LinearLayout.LayoutParams llp;
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.dialog_in_from_top);
            this.switchTabLayout.setAnimation(animation);
            llp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
            llp.height = screenHeight - this.titleBar.getNavigatorBar().getHeight()
                    - switchTabLayout.getHeight();
            viewPager.setLayoutParams(llp);
            this.switchTabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the search page and starts a search for the disease name. The activity is this list's
     * scroll listener, so it shares lastScrollPos with the detail list.
     */
    void initSearchPage() {
        this.searchList = new ListViewBuilder(this.problemView, new RefreshListener(this));
        this.relatedAdapter = new ProblemListAdapter3(this, -1, null, new DataLoadedListener(this));
        this.searchPanel = new SearchPanel(this, new ShareTypeListener(this));
        this.findViewById(R.id.search_disease).setOnClickListener(new SearchClickListener2(this));
        this.searchList.getListView().setAdapter(this.relatedAdapter);
        this.searchList.getListView().setOnItemClickListener(new DiseaseItemClickListener(this));
        this.searchDisease(this.diseaseName);
        this.searchList.getListView().setOnScrollListener(this);
    }

    /**
     * Hides the doctor section when there are no names. Otherwise it adds one clickable cell per
     * name, each given its name and index.
     */
    void initNearbyPage() {
        this.findViewById(R.id.hospital_area).setOnClickListener(new ReportClickListener(this));
        this.findViewById(R.id.pharmacy_area).setOnClickListener(new ShareClickListener(this));
        LinearLayout doctorArea = (LinearLayout) this.findViewById(R.id.doctor_area);
        if (this.doctorNames.size() == 0) {
            ((LinearLayout) this.findViewById(R.id.doctor_layout)).setVisibility(View.GONE);
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < this.doctorNames.size(); i++) {
            String name = this.doctorNames.get(i);
            View cell = inflater.inflate(R.layout.list_cell, null);
            ((TextView) cell.findViewById(R.id.text_view))
                    .setText(name + this.getString(R.string.doctor_professional));
            cell.setOnClickListener(new ToggleFavorClickListener(this, name, i));
            doctorArea.addView(cell);
            // separator between doctor cells, none after the last one
            if (i < this.doctorNames.size() - 1) {
                doctorArea.addView(inflater.inflate(R.layout.list_cell_seperator, null));
            }
        }
    }

    /**
     * Type 2 opens the suggestion screen for a REQUEST_SURVEY result. Type 1 opens the stored
     * survey url with device id and platform appended, then clears the stored survey and hides the
     * survey row. Any other type, or type 1 without a url, does nothing.
     */
    void handleSurveyClick() {
        if (problemAdapter.getSurveyType() == 2) {
            ActivityLauncher.startSuggestionForResult(this, 1, REQUEST_SURVEY);
        } else if (problemAdapter.getSurveyType() == 1 && diseaseInfo != null
                && !TextUtils.isEmpty(diseaseInfo.url)) {
            String deviceId = DeviceInfo.getInstance(this).getDeviceId();
            // A missing device id is sent as "empty", so the url gets
            // "?device_id=empty&platform=android" appended.
            String query = String.format("?device_id=%s&platform=android",
                    TextUtils.isEmpty(deviceId) ? "empty" : deviceId);
            ShareUtils.openUrl(this, diseaseInfo.url + query);
            SurveyStore.getInstance(this).clearSurvey();
            problemAdapter.setShowSurvey(false);
            problemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A survey result that is not OK stops here and never reaches the superclass. Only OK
        // hides the survey area and marks the survey checked.
        if (requestCode == REQUEST_SURVEY) {
            if (resultCode == RESULT_OK) {
                this.findViewById(R.id.survey_area).setVisibility(View.GONE);
                SurveyStore.getInstance(this).markDiseaseChecked();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            this.voteUp();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_disease_detail_view);
        Bundle extras = this.getIntent().getExtras();
        this.diseaseName = extras.getString("diseaseName");
        this.diseaseId = extras.getInt("diseaseId");
        // The disease name is the first entry on the nearby doctor list.
        this.doctorNames.add(this.diseaseName);

        // Logs a view event with the disease name and the id as text.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("diseaseName", diseaseName);
        params.put("diseaseId", String.format("%d",this.diseaseId));
        com.flurry.android.FlurryAgent.logEvent("ViewDisease", params);

        this.titleBar.setTitle(this.diseaseName);
        this.titleBar.setRightButtonVisibility(View.VISIBLE);

        PrefStore ps = new PrefStore(this);
        // The right button starts as cancel or collect, depending on whether the minus-prefixed id
        // is in local preferences.
        if (ps.isDiseaseCollected("-" + String.valueOf(this.diseaseId))) {
            this.titleBar.setRightButton("取消收藏",
                    new DiseaseDetailDialogClickListener(this));
        } else {
            this.titleBar.setRightButton("收藏", new CollectActionClickListener(
                    this));
        }
        this.cursorImage = ((ImageView) findViewById(R.id.cursor));
        Bitmap cursor = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.switch_title_cursor);
        this.cursorWidth = cursor.getWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Centres the cursor within one third of the screen, then moves it to the middle tab to
        // match currentPage 1. For a 720 pixel screen and a 120 pixel cursor, the offset is (240 −
        // 120) / 2 = 60 and the translation is 60 + 240 = 300.
        this.cursorOffset = (screenWidth / 3 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset + (screenWidth / 3), 0);

        cursorImage.setImageMatrix(matrix);

        this.switchTabLayout = (FrameLayout) this
                .findViewById(R.id.switch_tab_layout);

        this.problemTitle = (TextView) this.findViewById(R.id.problem_page_title);
        this.diseaseTitle = (TextView) this.findViewById(R.id.disease_page_title);
        this.hospitalTitle = (TextView) this.findViewById(R.id.hospital_page_title);

        // Each title gets page index 0, 1 or 2, matching the pager order below.
        this.problemTitle.setOnClickListener(new DiseaseTabClickListener(this, 0));
        this.diseaseTitle.setOnClickListener(new DiseaseTabClickListener(this, 1));
        this.hospitalTitle.setOnClickListener(new DiseaseTabClickListener(this, 2));

        // 查找要填充的View
        viewPager = ((ViewPager) findViewById(R.id.vPager));
        pages = new ArrayList<View>();

        // init view the will be filled to ViewPager
        LayoutInflater li = getLayoutInflater();
        problemView = li.inflate(
                R.layout.new_disease_detail_problem_search_view, null);
        diseaseView = li.inflate(R.layout.common_listview, null);
        nearbyView = li.inflate(R.layout.new_disease_detail_nearby_view, null);

        // The order here sets the page indices: 0 search, 1 detail, 2 nearby.
        pages.add(problemView);
        pages.add(diseaseView);
        pages.add(nearbyView);

        // ViewPager addPager
        viewPager.setAdapter(new DiseasePagerAdapter(this, pages));
        // Opens on the detail page, where the cursor was placed.
        viewPager.setCurrentItem(currentPage);
        viewPager.setOnPageChangeListener(new DiseaseTabPageChangeListener(this));

        // init adapters of pages
        problemAdapter = new DiseaseAdapter(this, this.getScheduler());

        // set current disease Id to the adapter.
        problemAdapter.setDiseaseId(this.diseaseId);

        problemList = new ListViewBuilder(diseaseView, null);
        problemList.getListView().setAdapter(problemAdapter);

        // Stays loading until DiseaseLoadCallback handles the detail reply; reloadPage repeats
        // this step and the request.
        problemList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);

        // 获取数据
        // get disease details
        this.getScheduler().sendRequest(
                new ConditionDetailRequest(this.diseaseId,
                        new DiseaseLoadCallback(this)));

        // A stored survey makes the row offer an external survey (type 1). Without one, the row
        // offers the suggestion screen (type 2) and shows only when the disease check is not up to
        // date.
        if (SurveyStore.getInstance(this).getSurvey() != null) {
            diseaseInfo = SurveyStore.getInstance(this).getSurvey();
            problemAdapter.setShowSurvey(true);
            problemAdapter.setSurveyType(1);
            problemAdapter.setSurvey(diseaseInfo);
        } else {
            problemAdapter.setSurveyType(2);
            problemAdapter.setShowSurvey(!SurveyStore.getInstance(this)
                    .isDiseaseUpToDate());
        }

        problemList.getListView().setOnScrollListener(this);

    }

    /**
     * Compares the end of the visible range with the previous one. First 0 with 10 visible gives
     * 10, and moving to first 3 gives 13, so scrollDown becomes false. Going back to 10 sets it
     * true, and an equal value changes nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (this.firstScroll) {
            this.lastScrollPos = firstVisibleItem + visibleItemCount;
        } else {
            if (lastScrollPos < (firstVisibleItem + visibleItemCount)) {
                this.scrollDown = false;
                lastScrollPos = firstVisibleItem + visibleItemCount;
            } else if (lastScrollPos > (firstVisibleItem + visibleItemCount)) {
                this.scrollDown = true;
                lastScrollPos = firstVisibleItem + visibleItemCount;
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling comes to rest. scrollDown false hides the tab bar and gives its
        // height to the pager, and true shows the bar again.
        if ((this.firstScroll == false) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (!this.scrollDown) {
                if (titleVisible) {
                    titleVisible = false;
                    LinearLayout.LayoutParams llp;
                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.dialog_out_to_top);
                    this.switchTabLayout.setAnimation(animation);
                    this.switchTabLayout.setVisibility(View.GONE);
                    llp = (LinearLayout.LayoutParams) viewPager
                            .getLayoutParams();
                    llp.height = screenHeight - this.titleBar.getNavigatorBar().getHeight();
                    viewPager.setLayoutParams(llp);
                }
            } else {
                this.showTabBar();
            }
        } else if (this.firstScroll == true) {
            this.firstScroll = false;
        }
    }

    /** Loads the disease detail again, as at start. */
    static void reloadPage(DiseaseDetailActivity activity) {
        activity.problemList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        activity.getScheduler().sendRequest(new ConditionDetailRequest(activity.diseaseId, new DiseaseLoadCallback(activity)));
    }

    /**
     * Request code for the suggestion screen, kept apart from login request code 1 in
     * onActivityResult.
     */
    final static int REQUEST_SURVEY = 0xABCD;
    final static int DIALOG_COLLECTING = 1;
}
