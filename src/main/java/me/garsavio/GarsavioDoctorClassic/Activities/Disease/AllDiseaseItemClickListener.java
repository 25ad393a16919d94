/*
 * Opens the local disease detail screen for a tapped row of the all-diseases list, passing the id
 * and name of the SymptomCondition that the sectioned adapter holds at that row.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.SymptomCondition;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class AllDiseaseItemClickListener implements AdapterView.OnItemClickListener {
	final AllDiseaseListActivity activity;

	AllDiseaseItemClickListener(AllDiseaseListActivity act) {
		activity = act;
	}
	public final void onItemClick(AdapterView<?> adapter, View view, int id, long index) {
		SectionedListAdapter dsnAdpt = (SectionedListAdapter) adapter.getAdapter();
		// The parameter named id is really the tapped position, and the item there must be a
		// SymptomCondition or the cast fails.
		SymptomCondition cond = (SymptomCondition) dsnAdpt.getItem(id);
		ActivityLauncher.startLocalDiseaseDetail(activity, cond.getId(), cond.getName());
	}
}
