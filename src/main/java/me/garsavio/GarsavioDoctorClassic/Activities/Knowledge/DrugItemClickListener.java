/*
 * Opens the drug page for the tapped row of the sectioned drug list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.DrugGroup;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class DrugItemClickListener implements AdapterView.OnItemClickListener {

    final AllDrugListActivity activity;

    DrugItemClickListener(AllDrugListActivity allDrugListActivity) {
        activity = allDrugListActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        SectionedListAdapter adapter = (SectionedListAdapter) parent
                .getAdapter();
        // The position is resolved through the sectioned adapter and the row is cast to DrugGroup.
        // The group's name, not the brand used for sorting, is passed on.
        DrugGroup drug = (DrugGroup) adapter.getItem(position);
        ActivityLauncher.startAskDocNodeDrug(activity, drug.name);
    }

}
