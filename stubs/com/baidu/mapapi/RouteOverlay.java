/*
 * Stand-in for the Baidu map SDK's RouteOverlay, which shows a driving route on a MapView. The
 * stand-in map draws nothing, so setData has no effect.
 */
package com.baidu.mapapi;

import android.app.Activity;

public class RouteOverlay extends Overlay {
    public RouteOverlay(Activity activity, MapView mapView) {
    }

    /**
     * Ignores the route, which the Baidu SDK would draw.
     */
    public void setData(MKRoute route) {
    }
}
