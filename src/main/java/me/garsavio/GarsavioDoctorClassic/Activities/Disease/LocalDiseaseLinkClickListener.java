/*
 * Opens the paid problem screen for the ProblemItem at the tapped position on the AdapterView
 * itself, passing its problemId together with the fixed arguments -1, 0 and false.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class LocalDiseaseLinkClickListener implements AdapterView.OnItemClickListener {
	final LocalDiseaseDetailActivity activity;

	LocalDiseaseLinkClickListener(LocalDiseaseDetailActivity act) {
		activity = act;
	}
	public final void onItemClick(AdapterView<?> adapter, View arg1, int index,
			long arg3) {
		ProblemItem item = (ProblemItem) adapter.getItemAtPosition(index);
		ActivityLauncher.startPaidProblemWithStatus(activity, item.problemId, -1, 0, false);
	}
}
