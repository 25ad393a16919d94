/*
 * Fills the POI detail screen from a loaded Hospital record. On success it copies the hospital's
 * fields to the activity, redraws the views, settles the coordinates, enables routing and places
 * the POI on the map. Dialog 3 is dismissed on both success and failure.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import me.garsavio.GarsavioDoctorClassic.f.Hospital;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class PoiDetailLoadListener
  implements ResponseListener
{
  final PoiDetailActivity activity;

  PoiDetailLoadListener(PoiDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onError(ApiRequest request, Exception exception)
  {
    this.activity.dismissDialog(3);
  }

  @Override
  public final void onResult(ApiRequest request, ApiResult result)
  {
    Hospital hospital = (Hospital)result.getData();
    this.activity.poiPhone = hospital.getPhone();
    this.activity.poiName = hospital.getName();
    this.activity.poiAddress = hospital.getAddress();
    this.activity.grade = hospital.getGrade();
    this.activity.regPhone = hospital.getRegisterPhone();
    this.activity.flagCollected = hospital.isHasRegisterPhone();
    this.activity.departments = hospital.getDepartments();
    // Views are filled from the fields just copied, before any coordinate fallback.
    this.activity.populateViews();
    // Fall back to the hospital's own coordinates when none are known yet
    if ((this.activity.latitude <= 0.0D) || (this.activity.longitude <= 0.0D))
    {
      // Either coordinate at or below zero triggers the fallback. For example, latitude 0.0 with a
      // valid longitude still takes both values from the hospital.
      this.activity.latitude = hospital.getLat();
      this.activity.longitude = hospital.getLng();
    }
    // Routing is enabled only after a successful load; on error the button is left as it was.
    this.activity.routeButton.setEnabled(true);
    // This runs after the coordinates are settled.
    this.activity.showPoiOnMap();
    this.activity.dismissDialog(3);
  }
}
