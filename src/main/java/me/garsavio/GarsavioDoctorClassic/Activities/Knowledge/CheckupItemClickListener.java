/*
 * Opens the checkup page for the tapped row of the sectioned checkup list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Knowledge;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.database.DrugItem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class CheckupItemClickListener implements AdapterView.OnItemClickListener {

    final AllCheckupListActivity activity;

    CheckupItemClickListener(
            AllCheckupListActivity allCheckupListActivity) {
        activity = allCheckupListActivity;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // The row is fetched from the adapter's getItem with the raw list position and cast to
        // DrugItem. Its name, not the brand used for sectioning, is what the launcher receives.
        SectionedListAdapter adapter = (SectionedListAdapter) parent
                .getAdapter();
        DrugItem diseaseListItem = (DrugItem) adapter
                .getItem(position);
        ActivityLauncher.startAskDocNodeCheckup(activity,
                diseaseListItem.name);

    }

}
