/*
 * Stand-in for the Baidu map SDK's TransitOverlay, which shows a public-transport plan on a
 * MapView. The stand-in map draws nothing, so setData has no effect.
 */
package com.baidu.mapapi;

import android.app.Activity;

public class TransitOverlay extends Overlay {
    public TransitOverlay(Activity activity, MapView mapView) {
    }

    /**
     * Ignores the plan, which the Baidu SDK would draw.
     */
    public void setData(MKRoutePlan plan) {
    }
}
