/*
 * Handles row clicks on the problem list after the detail request fails. Each row is classified by
 * its distance from the end of problemAdapter's current count. The last row opens disease search.
 * The second last starts DiseaseNearbyActivity with the name in the "disease" extra. The third
 * last opens knowledge search of type "disease".
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    final DiseaseLoadCallback parent;

    NearbyItemClickListener(DiseaseLoadCallback diseaseLoadCallback) {
        this.parent = diseaseLoadCallback;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Every row before the trailing three toggles expansion; for example, with 10 rows,
        // positions 0–6 toggle, 7 opens knowledge, 8 opens nearby and 9 opens search.
        if (position < parent.activity.problemAdapter.getCount() - 3) {
            parent.activity.problemAdapter.toggleExpanded(position);
            // Without this notification the list would not redraw the changed expansion state.
            parent.activity.problemAdapter.notifyDataSetChanged();
        } else if (position == parent.activity.problemAdapter.getCount() - 1) {
            ActivityLauncher.startDiseaseSearch(parent.activity, parent.activity.diseaseName);
        } else if (position == parent.activity.problemAdapter.getCount() - 2) {
            Context context = parent.activity;
            String diseaseName = parent.activity.diseaseName;
            Intent intent = new Intent(context, DiseaseNearbyActivity.class);
            intent.putExtra("disease", diseaseName);
            context.startActivity(intent);
        } else if (position == parent.activity.problemAdapter.getCount() - 3) {
            ActivityLauncher.startMoreInfoBySearchKnowledge(parent.activity, "disease", parent.activity.diseaseName);
        }
    }
}
