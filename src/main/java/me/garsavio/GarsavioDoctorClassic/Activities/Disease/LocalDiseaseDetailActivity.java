/*
 * Shows one disease across three pager pages: problem search (index 0), related content (index 1,
 * opened first) and nearby services (index 2). onCreate reads the disease name and id from the
 * intent and records whether the daily condition channel list covers this disease. It also builds
 * the pages, the cursor under the tab strip and the related-content adapter from the local
 * database. setupProblemSearch and setupNearby fill the other two pages and need the views made in
 * onCreate. Collecting and uncollecting go to the server only when logged in; logged out, they go
 * straight to the local success step that updates preferences and swaps the title button.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ConditionChannel;
import me.garsavio.GarsavioDoctorClassic.api.request.InfoChannel;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemSearchRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorDeleteRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.database.GarsavioDatabase;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.SearchPanel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalDiseaseDetailActivity extends CYDoctorNetworkActivity implements AbsListView.OnScrollListener {
    SearchPanel searchBar;
    String diseaseName;
    int diseaseId;
    Survey channelInfo;
    boolean problemLoaded;
    boolean nearbyLoaded;
    private ListViewBuilder relatedListHolder;
    ListViewBuilder searchListHolder;
    ImageView cursorImage;
    int screenWidth;
    private FrameLayout tabLayout;
    private TextView problemTitle;
    private TextView diseaseTitle;
    private TextView hospitalTitle;
    ViewPager viewPager;
    private List pageViews;
    private View listPage;
    private View nearbyPage;
    View problemSearchPage;
    DiseaseSectionAdapter relatedAdapter;
    ProblemListAdapter3 searchAdapter;
    /**
     * Static, so shared by every instance; each onCreate overwrites it with whether this disease
     * has a condition channel.
     */
    static boolean hasConditionChannel = false;
    List departments;
    /**
     * Problem passed to voteProblem, kept even when the user is first sent to log in.
     */
    ProblemItem pendingVote;
    private boolean firstScroll;
    /**
     * End index (first visible plus visible count) seen at the last scroll callback, used to tell
     * scroll direction.
     */
    private int lastScrollPosition;
    private boolean scrollingUp;
    private boolean headerVisible;
    /**
     * Despite the name, onCreate stores the cursor's left margin inside a tab here.
     */
    private int currentTab;
    /**
     * Pager page shown first; 1 is the related content page, matching the cursor's starting spot.
     */
    int defaultTab;
    private String toastMessage;
    private int cursorWidth;
    private int screenHeight;

    public LocalDiseaseDetailActivity() {
        super();
        this.currentTab = 0;
        this.defaultTab = 1;
        this.nearbyLoaded = false;
        this.firstScroll = true;
        this.scrollingUp = true;
        this.headerVisible = true;
        this.departments = new ArrayList();
        this.pendingVote = null;
    }

    /**
     * Shows the loading state and clears earlier results before queueing the search, so stale rows
     * never sit under the spinner; results come back through LocalDiseaseLoadCallback. Needs
     * searchListHolder and searchAdapter, which setupProblemSearch creates.
     */
    final void loadDisease(String diseaseName) {
        ((TextView) (this.findViewById(R.id.search_disease))).setText(this.diseaseName);
        this.searchListHolder.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        this.searchAdapter.clearSections();
        this.getRequestQueue().add(new ProblemSearchRequest(diseaseName, new LocalDiseaseLoadCallback(this)));
    }

    /**
     * Logged in: asks the server to delete the favourite, and DeleteCollectCallback handles the
     * reply. Logged out: only local state exists, so it goes straight to onCancelCollectSuccess.
     */
    final void cancelCollect() {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            String id = String.valueOf(this.diseaseId);
            this.getRequestQueue().add(new FavorDeleteRequest(id, "collectDisease", new DeleteCollectCallback(this)));
        } else {
            this.onCancelCollectSuccess();
        }
    }

    final void voteProblem(ProblemItem problem) {
        this.pendingVote = problem;
        // Without a session the vote is not applied here; only pendingVote is set before the login
        // screen opens.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            ActivityLauncher.startGarsavioLoginForResult(this, 1, false);
        } else {
            // Update the list right away, the request confirms it in the background
            this.pendingVote.isFavor = true;
            this.pendingVote.favorNum++;
            this.searchAdapter.notifyDataSetChanged();
            this.getRequestQueue().add(new FavorClinicProblemRequest(this.pendingVote.problemId, new LocalDiseaseFavorCallback(this)));
        }
    }

    /**
     * Same split as cancelCollect: a one-id FavorRequest of kind 3 when logged in, or the local
     * success step directly.
     */
    final void collect() {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            ArrayList ids = new ArrayList();
            ids.add(String.valueOf(this.diseaseId));
            this.getRequestQueue().add(new FavorRequest(ids, 3, new CollectCallback(this)));
        } else {
            this.onCollectSuccess();
        }
    }

    /**
     * Removes the local record, closes progress dialog 2 and rewires the title button to collect
     * again.
     */
    final void onCancelCollectSuccess() {
        new PrefStore(this).removeCollectDisease(String.valueOf(this.diseaseId));
        this.dismissDialog(2);
        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
        this.titleBar.setRightButton("收藏", new ShowDialogOneClickListener(this));
    }

    /**
     * Mirror of onCancelCollectSuccess: stores the id and name locally, closes dialog 1 and turns
     * the title button into cancel.
     */
    final void onCollectSuccess() {
        this.toastMessage = this.getString(R.string.collect_success);
        new PrefStore(this).addCollectDisease(String.valueOf(this.diseaseId), this.diseaseName);
        this.dismissDialog(1);
        Toast.makeText(this, this.toastMessage, Toast.LENGTH_SHORT).show();
        this.titleBar.setRightButton("取消收藏", new ShowDialogTwoClickListener(this));
    }

    /**
     * Only acts when the strip is hidden. The pager shrinks to the screen height minus the
     * navigator bar and the strip, e.g. 1280 minus 96 minus 80 gives 1104 px, before the strip
     * slides back in.
     */
    final void showHeader() {
        if (!this.headerVisible) {
            this.headerVisible = true;
            this.tabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_in_from_top));
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) this.viewPager.getLayoutParams());
            layoutParams.height = this.screenHeight - this.titleBar.getNavigatorBar().getHeight() - this.tabLayout.getHeight();
            this.viewPager.setLayoutParams(layoutParams);
            this.tabLayout.setVisibility(View.VISIBLE);
        }
    }

    final ArrayList loadConditionChannels() {
        ArrayList channels = new ArrayList();
        try {
            // Called first with its result unused, before the static getDailyRequest reads the
            // stored daily data.
            DailyRequestManager.getInstance(this);
            JSONArray channelArray = DailyRequestManager.getDailyRequest().getJSONArray("condition_channel_list");
            // Each entry needs every key read below. A missing key throws JSONException, which
            // stops parsing and returns the channels built so far: a bad third entry yields the
            // first two, and a missing list yields none.
            if (channelArray.length() != 0) {
                int i;
                for (i = 0; i < channelArray.length(); ++i) {
                    JSONObject channelJson = channelArray.getJSONObject(i);
                    ConditionChannel channel = new ConditionChannel();
                    channel.conditionId = channelJson.getString("condition_id");
                    channel.infoChannel = new InfoChannel();
                    JSONObject infoJson = channelJson.getJSONObject("info_channel");
                    channel.infoChannel.id = infoJson.getString("info_channel_id");
                    channel.infoChannel.name = infoJson.getString("info_channel_name");
                    channel.infoChannel.type = infoJson.getString("info_channel_type");
                    channel.infoChannel.subType = infoJson.getString("info_channel_sub_type");
                    channel.infoChannel.digest = infoJson.getString("info_channel_digest");
                    channel.infoChannel.image = infoJson.getString("info_channel_image");
                    channels.add(channel);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return channels;
    }

    final void setupProblemSearch() {
        this.searchListHolder = new ListViewBuilder(this.problemSearchPage, new LocalReloadListener(this));
        this.searchAdapter = new ProblemListAdapter3(this, -1, null, new LocalDataCallback(this));
        this.searchBar = new SearchPanel(this, new ItemActionListener(this));
        this.findViewById(R.id.search_disease).setOnClickListener(new SearchClickListener(this));
        this.searchListHolder.getListView().setAdapter(this.searchAdapter);
        this.searchListHolder.getListView().setOnItemClickListener(new LocalDiseaseLinkClickListener(this));
        // loadDisease needs the list holder and adapter built above, so it runs after them and
        // starts the first search at once.
        this.loadDisease(this.diseaseName);
        this.searchListHolder.getListView().setOnScrollListener(this);
    }

    /**
     * Wires the hospital and pharmacy rows, then adds one clickable row per department, each told
     * its name and index. A separator goes between rows but not after the last, so 3 departments
     * give 3 rows and 2 separators.
     */
    final void setupNearby() {
        this.findViewById(R.id.hospital_area).setOnClickListener(new LocalCallActionClickListener(this));
        this.findViewById(R.id.pharmacy_area).setOnClickListener(new LocalActionDClickListener(this));
        LinearLayout doctorArea = (LinearLayout) this.findViewById(R.id.doctor_area);
        // With no departments the doctor section is hidden, and the loop below then adds nothing.
        if (this.departments.size() == 0) {
            ((LinearLayout) this.findViewById(R.id.doctor_layout)).setVisibility(View.GONE);
        }
        LayoutInflater inflater = (LayoutInflater) this.getSystemService("layout_inflater");
        for (int i = 0; i < this.departments.size(); i++) {
            String department = (String) this.departments.get(i);
            View cell = inflater.inflate(R.layout.list_cell, null);
            ((TextView) cell.findViewById(R.id.text_view))
                    .setText(department + this.getString(R.string.doctor_professional));
            cell.setOnClickListener(new ActionWithFlagClickListener(this, department, i));
            doctorArea.addView(cell);
            if (i < this.departments.size() - 1) {
                doctorArea.addView(inflater.inflate(R.layout.list_cell_seperator, null));
            }
        }
    }

    /**
     * Section 2 opens the suggestion screen for result 0xabcd, which onActivityResult handles.
     * Section 1 opens the survey URL only if one is stored.
     */
    final void onSurveyClick() {
        if (this.relatedAdapter.getSection() == 2) {
            ActivityLauncher.startSuggestionForResult(this, 1, 0xabcd);
        } else if (this.relatedAdapter.getSection() == 1 && this.channelInfo != null && !TextUtils.isEmpty(this.channelInfo.url)) {
            String deviceId = DeviceInfo.getInstance(this).getDeviceId();
            // Device id "abc" gives "?device_id=abc&platform=android"; an empty id sends "empty"
            // instead.
            String query = String.format("?device_id=%s&platform=android", TextUtils.isEmpty(deviceId) ? "empty" : deviceId);
            ShareUtils.openUrl(this, this.channelInfo.url + query);
            // Opening the survey counts as done: the stored survey is cleared and its row hidden
            // at once, without waiting for any result.
            SurveyStore.getInstance(this).clearSurvey();
            this.relatedAdapter.setSurveyShown(false);
            this.relatedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the channel list afresh on each call and returns the first channel whose numeric
     * condition id equals diseaseId, or null when none does. A non-numeric id makes
     * Integer.parseInt throw.
     */
    final ConditionChannel findConditionChannel() {
        ArrayList channels = this.loadConditionChannels();
        for (int i = 0; i < channels.size(); i++) {
            if (this.diseaseId == Integer.parseInt(((ConditionChannel) channels.get(i)).conditionId)) {
                return (ConditionChannel) channels.get(i);
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK marks the disease survey as done. A cancelled result leaves the row
        // visible.
        if (requestCode == 0xabcd) {
            if (resultCode == RESULT_OK) {
                this.relatedAdapter.setSurveyShown(false);
                this.relatedAdapter.notifyDataSetChanged();
                SurveyStore.getInstance(this).markDiseaseChecked();
            }
        } else {
            // Other request codes go to the base activity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_disease_detail_view);
        // Needs extras carrying diseaseName and diseaseId; a missing id reads as 0 through
        // Bundle.getInt.
        Bundle extras = this.getIntent().getExtras();
        this.diseaseName = extras.getString("diseaseName");
        this.diseaseId = extras.getInt("diseaseId");
        ArrayList channels = this.loadConditionChannels();
        // Same match as findConditionChannel, but it only records whether one exists in the static
        // flag: true on the first match, false after scanning every channel without one.
        int i = 0;
        while (true) {
            if (i >= channels.size()) {
                LocalDiseaseDetailActivity.hasConditionChannel = false;
                break;
            } else if (this.diseaseId == Integer.parseInt(((ConditionChannel) channels.get(i)).conditionId)) {
                LocalDiseaseDetailActivity.hasConditionChannel = true;
                break;
            } else {
                ++i;
            }
        }
        // The disease name is the first department, ahead of the database specialties added below,
        // so setupNearby lists it first.
        this.departments.add(this.diseaseName);
        Map<String, String> params = new HashMap<String, String>();
        params.put("diseaseName", this.diseaseName);
        params.put("diseaseId", String.format("%d", this.diseaseId));
        com.flurry.android.FlurryAgent.logEvent("ViewDisease", params);
        this.titleBar.setTitle(this.diseaseName);
        this.titleBar.setRightButtonVisibility(View.VISIBLE);
        // The title button follows the local collect record, not the server.
        if (new PrefStore(this).isDiseaseCollected(String.valueOf(this.diseaseId))) {
            this.titleBar.setRightButton("取消收藏", new LocalDiseaseShowDialogListener(this));
        } else {
            this.titleBar.setRightButton("收藏", new ShowDialogOneAltClickListener(this));
        }
        this.cursorImage = (ImageView) this.findViewById(R.id.cursor);
        this.cursorWidth = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_title_cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        // Left margin that centres the cursor inside one third. Width 720 and cursor 100 give (240
        // minus 100) / 2 = 70, and the matrix then shifts the cursor 240 + 70 = 310 px, under the
        // middle tab to match defaultTab.
        this.currentTab = (this.screenWidth / 3 - this.cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(((float) (this.screenWidth / 3 + this.currentTab)), 0f);
        this.cursorImage.setImageMatrix(matrix);
        this.tabLayout = (FrameLayout) this.findViewById(R.id.switch_tab_layout);
        this.problemTitle = (TextView) this.findViewById(R.id.problem_page_title);
        this.diseaseTitle = (TextView) this.findViewById(R.id.disease_page_title);
        this.hospitalTitle = (TextView) this.findViewById(R.id.hospital_page_title);
        this.problemTitle.setOnClickListener(new TabClickListener(this, 0));
        this.diseaseTitle.setOnClickListener(new TabClickListener(this, 1));
        this.hospitalTitle.setOnClickListener(new TabClickListener(this, 2));
        this.viewPager = (ViewPager) this.findViewById(R.id.vPager);
        this.pageViews = new ArrayList();
        LayoutInflater inflater = this.getLayoutInflater();
        this.problemSearchPage = inflater.inflate(R.layout.new_disease_detail_problem_search_view, null);
        this.listPage = inflater.inflate(R.layout.common_listview, null);
        this.nearbyPage = inflater.inflate(R.layout.new_disease_detail_nearby_view, null);
        // Page order sets the indexes the tab listeners use: 0 search, 1 related content, 2
        // nearby.
        this.pageViews.add(this.problemSearchPage);
        this.pageViews.add(this.listPage);
        this.pageViews.add(this.nearbyPage);
        this.viewPager.setAdapter(new DiseasePagerAdapter2(this, this.pageViews));
        // Set before the page change listener is attached, so opening on page 1 fires no page
        // selection callback.
        this.viewPager.setCurrentItem(this.defaultTab);
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        GarsavioDatabase garsavioDb = GarsavioDatabase.getInstance(this);
        ConditionDetail condition = garsavioDb.getConditionDetail(this.diseaseId);
        this.relatedAdapter = new DiseaseSectionAdapter(this, condition, this.getRequestQueue());
        this.relatedAdapter.setDiseaseId(this.diseaseId);
        this.relatedListHolder = new ListViewBuilder(this.listPage, null);
        this.relatedListHolder.getListView().setAdapter(this.relatedAdapter);
        // Specialties may be null; then only the disease name stays in departments.
        ArrayList<String> specialties = condition.getSpecialties();
        if (specialties != null) {
            this.departments.addAll(specialties);
        }

        this.relatedListHolder.getListView().setOnItemClickListener(new LocalDiseaseItemClickListener(this));
        // A stored survey puts the related list in section 1 with its info. Otherwise it uses
        // section 2, whose survey row shows only while the disease check is not up to date.
        if (SurveyStore.getInstance(this).getSurvey() != null) {
            this.channelInfo = SurveyStore.getInstance(this).getSurvey();
            this.relatedAdapter.setSurveyShown(true);
            this.relatedAdapter.setSection(1);
            this.relatedAdapter.setSurveyInfo(this.channelInfo);
        } else {
            this.relatedAdapter.setSection(2);
            this.relatedAdapter.setSurveyShown(SurveyStore.getInstance(this).isDiseaseUpToDate() ? false : true);
        }

        // Same activity listener as the search list, so both lists feed one set of scroll fields.
        this.relatedListHolder.getListView().setOnScrollListener(this);
    }

    /**
     * Progress dialogs: 1 while collecting and 2 while deleting the favourite, closed by the
     * matching success methods; other ids go to the base class.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            case 1: {
                dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.collect_disease), null);
                break;
            }
            case 2: {
                dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.deleting_collect), null);
                break;
            }
            default: {
                dialog = super.onCreateDialog(id);
            }
        }

        return dialog;
    }

    /**
     * Direction comes from the end index firstVisible + visibleItemCount: last 10 then 12 marks
     * scrolling down, then 11 marks scrolling up, and an equal value changes nothing. Until the
     * first state change, only the baseline is recorded.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleItemCount, int totalItemCount) {
        if (this.firstScroll) {
            this.lastScrollPosition = firstVisible + visibleItemCount;
        } else if (this.lastScrollPosition < firstVisible + visibleItemCount) {
            this.scrollingUp = false;
            this.lastScrollPosition = firstVisible + visibleItemCount;
        } else {
            if (this.lastScrollPosition <= firstVisible + visibleItemCount) {
                return;
            }

            this.scrollingUp = true;
            this.lastScrollPosition = firstVisible + visibleItemCount;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling goes idle. The first state change only clears
        // firstScroll, so the initial layout scroll never hides the header.
        if (!this.firstScroll && scrollState == SCROLL_STATE_IDLE) {
            if (this.scrollingUp) {
                this.showHeader();
            } else if (this.headerVisible) {
                this.headerVisible = false;
                this.tabLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_out_to_top));
                this.tabLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) this.viewPager.getLayoutParams());
                layoutParams.height = this.screenHeight - this.titleBar.getNavigatorBar().getHeight();
                this.viewPager.setLayoutParams(layoutParams);
            }
        } else if (this.firstScroll) {
            this.firstScroll = false;
        }
    }

    @Override
    public boolean onSearchRequested() {
        // searchBar exists only after setupProblemSearch. Returning false tells the platform not
        // to start its own search UI.
        if (this.searchBar != null) {
            this.searchBar.setVisible(0);
        }
        return false;
    }
}
