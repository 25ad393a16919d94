/*
 * Opens an in-app web page that searches the mobile Baidu encyclopedia for a tapped list row, with
 * the same keyword as its title.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.database.ScoredItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DrugItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseDrugsListActivity activity;
    final PossibleDiseaseAdapter adapter;

    DrugItemClickListener(DiseaseDrugsListActivity activity, PossibleDiseaseAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ScoredItem item = (ScoredItem)this.adapter.getItem(position);
        // The code wins when present; an empty or null code falls back to the name, so code "" and
        // name "aspirin" searches for "aspirin".
        String keyword = TextUtils.isEmpty(item.code) ? item.name : item.code;
        ActivityLauncher.startCommonWebView(this.activity, keyword, "http://wapbaike.baidu.com/search?word=" + URLEncoder.encode(keyword));
    }
}
