/*
 * Opens a web view search for a tapped suggestion. The search activity builds the URL from the
 * stored keyword and the row's string, and the title is a fixed prefix followed by that string.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.StringListAdapter2;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DiseaseSearchItemClickListener implements AdapterView.OnItemClickListener {
	final DiseaseSearchActivity activity;
	final StringListAdapter2 adapter;
	final String keyword;

	DiseaseSearchItemClickListener(DiseaseSearchActivity act,
								   StringListAdapter2 adpt, String kw) {
		activity = act;
		adapter = adpt;
		keyword = kw;
	}
	public final void onItemClick(AdapterView<?> a, View v, int pos, long id) {
		String text = (String) adapter.getItem(pos);
		ActivityLauncher.startCommonWebView(activity, "搜索" + text, DiseaseSearchActivity.buildSearchUrl(keyword, text));
	}
}
