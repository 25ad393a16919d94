package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.d.Department;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

/**
 * Opens the list for one department of the shown hospital. Each listener keeps the Department it
 * was built with, so one instance serves one row.
 */
final class PoiDetailItemClickListener
  implements View.OnClickListener
{
  final PoiDetailActivity activity;
  final Department entry;

  PoiDetailItemClickListener(PoiDetailActivity activity, Department entry)
  {
    this.activity = activity;
    this.entry = entry;
  }

  @Override
  public final void onClick(View view)
  {
    // The department's id and name are passed, with the POI name as the hospital.
    ActivityLauncher.startDeptsOrDoctorList(this.activity, this.entry.id, this.entry.name, this.activity.poiName);
  }
}
