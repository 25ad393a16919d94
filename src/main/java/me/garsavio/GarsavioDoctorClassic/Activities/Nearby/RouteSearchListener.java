/*
 * Receives map search callbacks for the route screen and passes them on. An address result starts
 * a transit search, in that address's city, between the activity's start and end points. Driving
 * and transit route results go to the activity's handler as messages 3 and 4 for display. Bus,
 * POI, suggestion and walking callbacks are ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

import me.garsavio.GarsavioDoctorClassic.GarsavioDoctor;

final class RouteSearchListener
  implements MKSearchListener
{
  final RouteActivity activity;

  RouteSearchListener(RouteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onGetAddrResult(MKAddrInfo info, int error)
  {
    // Any nonzero error code ends the search here: the failure toast is shown and the progress
    // dialog is closed.
    if (error != 0)
    {
      this.activity.showToast("搜索路线失败");
      this.activity.progressDialog.dismiss();
      return;
    }
    String city = info.addressComponents.city;
    MKSearch search = new MKSearch();
    // A new MKSearch is created and registered with the application's map manager and with the
    // activity's searchListener, which receives the transit result.
    search.init(((GarsavioDoctor)this.activity.getApplication()).getMapManager(), this.activity.searchListener);
    MKPlanNode startNode = new MKPlanNode();
    // Both nodes carry only a point and no name, so the search works from coordinates.
    startNode.name = null;
    startNode.pt = this.activity.startPoint;
    MKPlanNode endNode = new MKPlanNode();
    endNode.name = null;
    endNode.pt = this.activity.endPoint;
    // A nonzero return is handled as a failure to start: the toast is shown and the dialog is
    // closed here.
    if (search.transitSearch(city, startNode, endNode) != 0)
    {
      this.activity.showToast("搜索路线失败");
      this.activity.progressDialog.dismiss();
    }
  }

  @Override
  public final void onGetBusDetailResult(MKBusLineResult result, int error)
  {
  }

  @Override
  public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int error)
  {
    // On error the message carries null, and the handler's null check turns that into the failure
    // toast.
    if (error == 0)
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(3, result));
    else
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(3, null));
  }

  @Override
  public final void onGetPoiResult(MKPoiResult result, int type, int error)
  {
  }

  @Override
  public final void onGetSuggestionResult(MKSuggestionResult result, int error)
  {
  }

  @Override
  public final void onGetTransitRouteResult(MKTransitRouteResult result, int error)
  {
    // Transit results follow the same pattern under message 4, with null on error.
    if (error == 0)
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, result));
    else
      this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4, null));
  }

  @Override
  public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int error)
  {
  }
}
