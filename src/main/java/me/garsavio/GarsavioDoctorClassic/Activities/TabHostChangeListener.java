/*
 * Tab-change listener that refreshes the AppConfigManager instance for this activity on every tab
 * switch, whichever tab id is reported.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.widget.TabHost;

import me.garsavio.GarsavioDoctorClassic.session.AppConfigManager;

final class TabHostChangeListener implements TabHost.OnTabChangeListener {
    final TabHostActivity activity;

    TabHostChangeListener(TabHostActivity onTabHostActivity) {
        activity = onTabHostActivity;
    }

    public final void onTabChanged(String tabId) {
        AppConfigManager.getInstance(this.activity).refresh();
    }
}
