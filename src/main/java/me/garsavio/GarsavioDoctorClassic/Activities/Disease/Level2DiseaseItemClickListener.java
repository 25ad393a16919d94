/*
 * Opens a web view that searches the web for the tapped condition's name, with that name as its
 * title. The condition is read from the list's own adapter at the tapped position.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.net.URLEncoder;

import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class Level2DiseaseItemClickListener implements AdapterView.OnItemClickListener {
	final Level2DiseaseListActivity activity;

	Level2DiseaseItemClickListener(Level2DiseaseListActivity context) {
		activity = context;
	}
	@Override
	public final void onItemClick(AdapterView<?> adapter, View arg1, int arg2,
			long arg3) {
		ListAdapter adpt = (ListAdapter) adapter.getAdapter();
		SymptomCondition condition = (SymptomCondition) adpt.getItem(arg2);
		// The one-argument URLEncoder.encode escapes the name with the platform default charset.
		ActivityLauncher.startCommonWebView(activity, condition.getName(), "http://m.baidu.com/s?word="+URLEncoder.encode(condition.getName()));
	}

}
