/*
 * Click handler shared by the four navigation layouts. It marks only the clicked layout as
 * selected and switches the tab host to the matching tab index.
 */
package me.garsavio.GarsavioDoctorClassic.Activities;

import android.view.View;
import android.widget.RelativeLayout;

import me.garsavio.GarsavioDoctorClassic.R;

final class TabHostClickListener implements View.OnClickListener {
    final TabHostActivity activity;

    TabHostClickListener(TabHostActivity onTabHostActivity) {
        activity = onTabHostActivity;
    }

    public final void onClick(View v) {
        int i;
        int id = v.getId();
        // Both arrays are parallel and in tab order, so index i pairs a layout, its id and tab i.
        // A click with the search layout's id, at index 1, selects that layout and shows tab 1. An
        // unknown id deselects all layouts and leaves the tab unchanged.
        RelativeLayout[] layouts = new RelativeLayout[]{this.activity.askDocLayout, this.activity.searchKnowledgeLayout, this.activity.subscribeLayout, this.activity.userCenterLayout};
        int[] ids = new int[]{R.id.navigation_ask_doc_layout, R.id.navigation_search_knowledge_layout, R.id.navigation_subscribe_layout, R.id.navigation_user_center_layout};
        for (i = 0; i < 4; i++) {
            layouts[i].setSelected(ids[i] == id);
            if (ids[i] == id) {
                this.activity.tabHost.setCurrentTab(i);
            }
        }
    }
}
