/*
 * Hosts the news screen: a row of text buttons above a TabHost, with one NewsListActivity tab per
 * news tab and a title-bar button that opens the course list. Tab names and news types come from
 * the daily request and fall back to ApiUrlHelper.buildFilterTags. A static reference to the live
 * instance lets clearRnbBadge hide the badge from other activities. The badge state stored in
 * PrefStore goes from 0 to 1 on the first resume here and to 2 once it is cleared; the badge shows
 * while the state is below 2.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.TabHostActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.NavigatorBar;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.api.request.NewsTab;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class MediaCenterActivity extends TabActivity {
    /**
     * Set in onCreate and cleared in onDestroy; clearRnbBadge does nothing while it is null.
     */
    private static MediaCenterActivity instance;
    TabHost tabHost;
    List tabButtons;
    private NavigatorBar navigatorBar;

    /**
     * Sets the badge state to 2 and hides the badge view on the current instance, if there is one.
     */
    public static void clearRnbBadge() {
        if (MediaCenterActivity.instance != null) {
            PrefStore.getInstance(MediaCenterActivity.instance).setNewFeatureRnb(2);
            RelativeLayout badge = (RelativeLayout) MediaCenterActivity.instance.findViewById(R.id.red_n_black_badge);
            badge.setVisibility(View.GONE);
        }
    }

    // Tabs come from the daily request; the built-in defaults are used unless exactly four valid tabs are there
    private List getNewsTabs() {
        ArrayList tabs;
        tabs = new ArrayList<NewsTab>();
        try {
            // Called before the static getDailyRequest; its return value is not used.
            DailyRequestManager.getInstance(this);
            JSONArray array = DailyRequestManager.getDailyRequest().getJSONArray("news_tabs");
            // Any count other than exactly four falls back to the built-in tabs, and an empty
            // array is one such case.
            if (array.length() == 0 || array.length() != 4) {
                tabs = ApiUrlHelper.buildFilterTags();
            } else {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    NewsTab tab = new NewsTab();
                    tab.newsTypes = obj.getString("news_types");
                    tab.name = obj.getString("name");
                    // A single tab with an empty name throws away the whole array and returns the
                    // built-in tabs instead.
                    if (TextUtils.isEmpty(tab.name)) {
                        return ApiUrlHelper.buildFilterTags();
                    }
                    tabs.add(tab);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key or a malformed entry also falls back to the built-in tabs.
            tabs = ApiUrlHelper.buildFilterTags();
        }
        return tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.media_center_tab_host_view);
        instance = this;
        this.navigatorBar = new NavigatorBar(this);
        this.navigatorBar.setTitle("新闻");
        this.navigatorBar.setRightButtonVisibility(View.VISIBLE);
        this.navigatorBar.setRightButton("贴士", new OpenCourseListClickListener(this));
        MediaTabClickListener buttonListener = new MediaTabClickListener(this);

        LinearLayout tabButtonPanel = (LinearLayout) this.findViewById(R.id.news_tab);
        List tabs = this.getNewsTabs();
        int i = 0;
        this.tabButtons = new ArrayList();
        this.tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
        LayoutInflater buttonLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        while (i < tabs.size()) {
            TextView tabButton = (TextView) buttonLayoutInflater.inflate(R.layout.media_center_tab_button, null);
            // The button's tag is its tab index, the same i used to tag the matching TabHost tab.
            tabButton.setTag(i);
            NewsTab tab = (NewsTab) tabs.get(i);
            tabButton.setText(tab.name);
            tabButton.setOnClickListener(buttonListener);
            tabButtonPanel.addView(tabButton);
            this.tabButtons.add(tabButton);
            Intent tabIntent = new Intent(this, NewsListActivity.class);
            tabIntent.putExtra("news_types", tab.newsTypes);
            // Only the first tab is flagged as hot; NewsListActivity reads this flag to put its
            // adapter in simple mode.
            tabIntent.putExtra("news_is_hot", i == 0);

            // Each tab runs its own NewsListActivity inside this TabActivity and is tagged with
            // its index as a string.
            TabHost.TabSpec spec = this.tabHost.newTabSpec("" + i).setIndicator("A", null).setContent(tabIntent);
            this.tabHost.addTab(spec);
            ++i;
        }

        // Tab 0 starts selected and its button is disabled; this step needs at least one tab to
        // exist.
        this.tabHost.setCurrentTab(0);
        ((TextView) this.tabButtons.get(0)).setEnabled(false);
        Bundle bundle = this.getIntent().getExtras();

        // A sub_tab_position of 4 in the extras opens the course list on top of this screen.
        if (bundle != null && bundle.containsKey("sub_tab_position") && bundle.getInt("sub_tab_position") == 4) {
            Intent intent = new Intent(this, CourseListActivity.class);
            this.startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Dropping the static reference here keeps clearRnbBadge from acting on a destroyed
        // activity.
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A state of 0 becomes 1 on the first resume, and TabHostActivity then refreshes its
        // badges.
        if (PrefStore.getInstance(this).getNewFeatureRnb() == 0) {
            PrefStore.getInstance(this).setNewFeatureRnb(1);
            TabHostActivity.refreshBadges();
        }

        RelativeLayout badge = (RelativeLayout) this.findViewById(R.id.red_n_black_badge);
        // The badge stays visible for states 0 and 1 and is hidden at 2.
        if (PrefStore.getInstance(this).getNewFeatureRnb() < 2) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
