/*
 * Routes taps on the combined search results list, in which disease rows come before symptom rows.
 * A disease row opens the disease detail screen. A symptom row opens SymptomDetailActivity with
 * the symptom's name and id. Either list may be null.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.Activities.Symptom.SymptomDetailActivity;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.database.SymptomTerm;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class GloballySearchItemClickListener implements AdapterView.OnItemClickListener {
	final GloballySearchActivity activity;

	GloballySearchItemClickListener(GloballySearchActivity act) {
		activity = act;
	}
	@Override
	public final void onItemClick(AdapterView<?> adapter, View arg1, int pos, long arg3) {
		
		// Position 0 is treated as a header, so the disease index is pos-1.
		if (activity.diseases != null && pos-1 < activity.diseases.size()) {
			SymptomCondition condition = (SymptomCondition) activity.diseases.get(pos-1);
			ActivityLauncher.startDiseaseDetail(activity, condition.getId(), condition.getName());
		} else {
			// skip the disease rows and the two header rows, or only the symptom header when no disease matched
			if (activity.diseases != null) {
				// Example: with 3 diseases, position 6 becomes 6-5=1, the second symptom; with an
				// empty disease list, position 1 becomes 0.
				pos -= activity.diseases.isEmpty() ? 1 : activity.diseases.size()+2;
			}
			// Positions past the end of the symptom list do nothing.
			if (activity.symptoms != null && activity.symptoms.size() > pos) {
				SymptomTerm symp = (SymptomTerm) activity.symptoms.get(pos);
				Intent intent = new Intent(activity, SymptomDetailActivity.class);
				intent.putExtra("symptomName", symp.getName());
				intent.putExtra("symptomId", symp.getSid());
				activity.startActivity(intent);
			}
		}
		
	}
}
