/*
 * Draws route search results on the map, on the thread this Handler is bound to.
 * RouteSearchListener posts driving results as message 3 and transit results as message 4, with a
 * null object on error; any other code is ignored. Each branch closes the progress dialog and
 * removes both earlier overlays so only one route stays drawn. It then adds the new overlay and
 * centers and zooms the map on the start and end points.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

final class RouteResultHandler extends Handler
{
  final RouteActivity activity;

  RouteResultHandler(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 3)
    {
      // The dialog closes before the result is checked, so it closes on failure too.
      this.activity.progressDialog.dismiss();
      MKDrivingRouteResult drivingResult = (MKDrivingRouteResult)message.obj;
      // A null result or zero plans shows the failure toast instead; only the first plan's first
      // route is drawn.
      if ((drivingResult != null) && (drivingResult.getNumPlan() > 0))
      {
        MKRoutePlan routePlan = drivingResult.getPlan(0);
        if (this.activity.routeOverlay != null)
          this.activity.mapView.getOverlays().remove(this.activity.routeOverlay);
        if (this.activity.transitOverlay != null)
          this.activity.mapView.getOverlays().remove(this.activity.transitOverlay);
        this.activity.routeOverlay = new RouteOverlay(this.activity, this.activity.mapView);
        this.activity.routeOverlay.setData(routePlan.getRoute(0));
        this.activity.mapView.getOverlays().add(this.activity.routeOverlay);
        // The center is the midpoint in microdegrees: latitudes 31000000 and 31020000 give
        // 31010000. Sums of valid coordinates stay below 360000000, well under the int limit.
        int centerLatitude = (this.activity.startPoint.getLatitudeE6() + this.activity.endPoint.getLatitudeE6()) / 2;
        int centerLongitude = (this.activity.startPoint.getLongitudeE6() + this.activity.endPoint.getLongitudeE6()) / 2;
        this.activity.mapView.getController().animateTo(new GeoPoint(centerLatitude, centerLongitude));
        // The span is the start-to-end distance plus 3000 microdegrees on each axis. Points 20000
        // apart zoom to 23000, and identical points still give a nonzero span.
        this.activity.mapView.getController().zoomToSpan(
            Math.abs(this.activity.startPoint.getLatitudeE6() - this.activity.endPoint.getLatitudeE6()) + 3000,
            Math.abs(this.activity.startPoint.getLongitudeE6() - this.activity.endPoint.getLongitudeE6()) + 3000);
      }
      else
      {
        this.activity.showToast("搜索路线失败");
      }
    }
    else if (message.what == 4)
    {
      this.activity.progressDialog.dismiss();
      MKTransitRouteResult transitResult = (MKTransitRouteResult)message.obj;
      // As in the driving branch, a null result or zero plans leads to the failure toast.
      if ((transitResult != null) && (transitResult.getNumPlan() > 0))
      {
        if (this.activity.routeOverlay != null)
          this.activity.mapView.getOverlays().remove(this.activity.routeOverlay);
        if (this.activity.transitOverlay != null)
          this.activity.mapView.getOverlays().remove(this.activity.transitOverlay);
        // This transit overlay is stored on the activity, so a later result removes it from the
        // map.
        TransitOverlay transitOverlay = new TransitOverlay(this.activity, this.activity.mapView);
        this.activity.transitOverlay = transitOverlay;
        // Only the first transit plan is drawn.
        transitOverlay.setData(transitResult.getPlan(0));
        this.activity.mapView.getOverlays().add(transitOverlay);
        int centerLatitude = (this.activity.startPoint.getLatitudeE6() + this.activity.endPoint.getLatitudeE6()) / 2;
        int centerLongitude = (this.activity.startPoint.getLongitudeE6() + this.activity.endPoint.getLongitudeE6()) / 2;
        this.activity.mapView.getController().animateTo(new GeoPoint(centerLatitude, centerLongitude));
        this.activity.mapView.getController().zoomToSpan(
            Math.abs(this.activity.startPoint.getLatitudeE6() - this.activity.endPoint.getLatitudeE6()) + 3000,
            Math.abs(this.activity.startPoint.getLongitudeE6() - this.activity.endPoint.getLongitudeE6()) + 3000);
      }
      else
      {
        this.activity.showToast("搜索路线失败");
      }
    }
  }
}
