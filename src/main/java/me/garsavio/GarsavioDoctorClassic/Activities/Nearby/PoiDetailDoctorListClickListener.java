/*
 * Opens the hospital's list screen with type 1, which DeptsOrDoctorItemClickListener treats as a
 * list of departments.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class PoiDetailDoctorListClickListener
  implements View.OnClickListener
{
  final PoiDetailActivity activity;

  PoiDetailDoctorListClickListener(PoiDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Context context = this.activity;
    // The hospital id and the POI name, which PoiDetailLoadListener fills in, become the intent's
    // id and hospital extras.
    String hospitalId = this.activity.hospitalId;
    String hospitalName = this.activity.poiName;
    Intent intent = new Intent(context, DeptsOrDoctorListActivity.class);
    intent.putExtra("type", 1);
    intent.putExtra("id", hospitalId);
    intent.putExtra("hospital", hospitalName);
    context.startActivity(intent);
  }
}
