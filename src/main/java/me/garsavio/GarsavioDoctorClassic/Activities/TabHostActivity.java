/*
 * Hosts four navigation tabs, each an embedded activity, and keeps a static reference to the live
 * instance through which the static badge methods work. onCreate builds the tabs, wires the four
 * navigation layouts to one TabHostClickListener and collects the badge views. A tab_position
 * extra, at creation or through onNewIntent, selects a tab and its layout. sub_tab_position goes
 * into the media centre tab's intent. On every resume, refreshBadges reads unread counts from
 * SessionManager and passes them to updateBadge. The instance is set in onCreate and cleared in
 * onDestroy, so badge calls do nothing while no host exists.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.Activities.Knowledge.SearchKnowledgeActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.MediaCenterActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.UserCenter.UserCenterActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class TabHostActivity extends TabActivity {
    /**
     * Set in onCreate and cleared in onDestroy; both static methods check it for null before
     * touching any view.
     */
    private static TabHostActivity instance = null;
    /**
     * Text shown on badge 2: either its unread count or the word new.
     */
    private TextView badgeNumView;
    /**
     * Tab index taken from the last tab_position extra; clicks handled by TabHostClickListener do
     * not change it.
     */
    private int currentTab;
    /**
     * Package-visible so TabHostClickListener can read these layouts and toggle their selected
     * state.
     */
    RelativeLayout askDocLayout;
    RelativeLayout searchKnowledgeLayout;
    RelativeLayout subscribeLayout;
    RelativeLayout userCenterLayout;
    /**
     * Badge views indexed by position, filled in onCreate from four view ids.
     */
    private View[] badgeViews = null;
    TabHost tabHost;
    /**
     * Sub-tab index for the media centre tab; it is 0 when the launch intent has no
     * sub_tab_position.
     */
    private int subTabPosition;

    public static void refreshBadges() {
        try {
            if (instance != null) {
                SessionManager sessionManager = SessionManager.getInstance(instance);
                // Badge 2 gets unread messages, and badge 3 gets the sum of unread surveys,
                // replies and answers; with counts 1, 2 and 3, badge 3 receives 6. Only badge 2
                // writes a number, so for badge 3 the sum only decides visibility.
                updateBadge(2, sessionManager.getUnreadMessages());
                int replyAndAnswer = sessionManager.getUnreadReplies() + sessionManager.getUnreadAnswers();
                updateBadge(3, sessionManager.getUnreadSurveys() + replyAndAnswer);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so callers such as onResume see no failure.
            e.printStackTrace();
        }
    }

    private void updateTabSelection(int tabPosition) {
        // Every layout is cleared first, so exactly one stays selected for positions 0 to 3 and
        // none for any other value.
        askDocLayout.setSelected(false);
        searchKnowledgeLayout.setSelected(false);
        subscribeLayout.setSelected(false);
        userCenterLayout.setSelected(false);
        switch (tabPosition) {
            case 0:
                askDocLayout.setSelected(true);
                break;
            case 1:
                searchKnowledgeLayout.setSelected(true);
                break;
            case 2:
                subscribeLayout.setSelected(true);
                break;
            case 3:
                userCenterLayout.setSelected(true);
                break;
        }
    }

    /**
     * Positions outside the badge array are ignored.
     */
    private static void updateBadge(int position, int number) {
        if (instance != null) {
            if (position >= 0 && position < instance.badgeViews.length) {
                instance.badgeViews[position].setVisibility(number > 0 ? View.VISIBLE : View.GONE);
                // Position 2 also drives the shared number view. While getNewFeatureRnb is 0 or
                // less, the badge is forced visible with the text new, whatever the count.
                // Otherwise a positive count is written as text, and a zero count keeps the old
                // text while the badge stays hidden.
                if (position == 2) {
                    if (PrefStore.getInstance(instance).getNewFeatureRnb() <= 0) {
                        instance.badgeNumView.setText("new");
                        instance.badgeViews[position].setVisibility(View.VISIBLE);
                        return;
                    } else if (number > 0) {
                        instance.badgeNumView.setText(String.valueOf(number));
                    }
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_host_view);
        // An intent with the health-alert action is recorded as a launch from a short-news push
        // through two analytics events.
        if ("me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT".equals(getIntent().getAction())) {
            FlurryAgent.logEvent("MediaCenterNewsFromPull");
            Map<String, String> params = new HashMap<>();
            params.put("network", "2G");
            params.put("type", "shortnews_push");
            FlurryAgent.logEvent("LaunchApp", params);
        }
        // The instance is set before the badge views are filled; refreshBadges first runs from
        // onResume, which comes after onCreate returns.
        instance = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("sub_tab_position")) {
            this.subTabPosition = 0;
        } else {
            this.subTabPosition = bundle.getInt("sub_tab_position");
        }
        this.tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // Tabs are added as IndexActivity2, SearchKnowledgeActivity, MediaCenterActivity and
        // UserCenterActivity, indexes 0 to 3. These match the order updateTabSelection and
        // TabHostClickListener use.
        tabHost.addTab(tabHost.newTabSpec("A").setIndicator("A", null).setContent(new Intent(this, IndexActivity2.class)));
        tabHost.addTab(tabHost.newTabSpec("B").setIndicator("A", null).setContent(new Intent(this, SearchKnowledgeActivity.class)));
        Intent mediaCenterIntent = new Intent(this, MediaCenterActivity.class);
        mediaCenterIntent.putExtra("sub_tab_position", this.subTabPosition);
        tabHost.addTab(tabHost.newTabSpec("C").setIndicator("A", null).setContent(mediaCenterIntent));
        tabHost.addTab(tabHost.newTabSpec("D").setIndicator("A", null).setContent(new Intent(this, UserCenterActivity.class)));
        // Each tab switch, including one made by setCurrentTab, refreshes AppConfigManager through
        // TabHostChangeListener.
        tabHost.setOnTabChangedListener(new TabHostChangeListener(this));
        askDocLayout = (RelativeLayout) findViewById(R.id.navigation_ask_doc_layout);
        searchKnowledgeLayout = (RelativeLayout) findViewById(R.id.navigation_search_knowledge_layout);
        subscribeLayout = (RelativeLayout) findViewById(R.id.navigation_subscribe_layout);
        userCenterLayout = (RelativeLayout) findViewById(R.id.navigation_user_center_layout);
        TabHostClickListener tabHostListener = new TabHostClickListener(this);
        askDocLayout.setOnClickListener(tabHostListener);
        searchKnowledgeLayout.setOnClickListener(tabHostListener);
        subscribeLayout.setOnClickListener(tabHostListener);
        userCenterLayout.setOnClickListener(tabHostListener);
        // The first tab starts selected; a tab_position extra below can move the selection.
        askDocLayout.setSelected(true);
        int[] IDarray = new int[]{R.id.first_badge, R.id.second_badge, R.id.third_badge, R.id.fouth_badge};
        this.badgeNumView = (TextView) findViewById(R.id.badge_num);
        // badgeViews[i] holds the view for the i-th id in IDarray, the index that updateBadge
        // uses.
        this.badgeViews = new View[IDarray.length];
        for (int i = 0; i < IDarray.length; i++) {
            this.badgeViews[i] = findViewById(IDarray[i]);
        }
        if (bundle != null && bundle.containsKey("tab_position")) {
            this.currentTab = bundle.getInt("tab_position");
            this.tabHost.setCurrentTab(this.currentTab);
            updateTabSelection(this.currentTab);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A repeat launch switches tabs only when tab_position is present, and it reads
            // sub_tab_position only alongside it. The new value is kept only in subTabPosition,
            // since the media centre tab's intent was built in onCreate.
            if (bundle.containsKey("tab_position")) {
                this.currentTab = bundle.getInt("tab_position");
                this.tabHost.setCurrentTab(this.currentTab);
                updateTabSelection(this.currentTab);
                if (bundle.containsKey("sub_tab_position")) {
                    this.subTabPosition = bundle.getInt("sub_tab_position");
                }
            }
        }
        if ("me.garsavio.GarsavioDoctor.HealthAlertActivity.FROMALERT".equals(intent.getAction())) {
            FlurryAgent.logEvent("MediaCenterNewsFromPull");
            Map<String, String> params = new HashMap<>();
            params.put("network", "2G");
            params.put("type", "shortnews_push");
            FlurryAgent.logEvent("LaunchApp", params);
        }
    }

    protected void onResume() {
        super.onResume();
        try {
            // Badges are refreshed on each return to the host so counts that changed while it was
            // in the background show up.
            refreshBadges();
        } catch (Exception ignored) {
        }
    }
}
