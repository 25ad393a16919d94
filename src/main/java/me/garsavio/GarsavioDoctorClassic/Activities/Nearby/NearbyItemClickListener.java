/*
 * Opens the detail screen for a tapped row of nearby results. The item is read straight from the
 * list's sectioned adapter at the clicked position, with no offset.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.adapter.SectionedListAdapter;
import me.garsavio.GarsavioDoctorClassic.d.DoctorBrief;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class NearbyItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchNearbyMedicalActivity activity;

  NearbyItemClickListener(SearchNearbyMedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Mode 0 lists doctors; any other mode lists hospitals.
    if (this.activity.searchMode == 0)
    {
      DoctorBrief doctor = (DoctorBrief)((SectionedListAdapter)this.activity.loadingView.getListView().getAdapter()).getItem(position);
      // The department and hospital names are passed as empty strings.
      ActivityLauncher.startDoctorDetail(this.activity, doctor.id, doctor.name, doctor.title, "", "");
    }
    else
    {
      Hospital hospital = (Hospital)((SectionedListAdapter)this.activity.loadingView.getListView().getAdapter()).getItem(position);
      // The -1.0 coordinates are at or below zero, which is the case in which
      // PoiDetailLoadListener replaces the detail screen's coordinates with the hospital's own.
      ActivityLauncher.startPoiDetail(this.activity, hospital.getName(), hospital.getAddress(), hospital.getId(), hospital.getGrade(), -1.0D, -1.0D);
    }
  }
}
