/*
 * Stand-in for the Baidu map SDK's MapController, which moves and zooms a MapView. The stand-in
 * map shows nothing, so these calls have no effect.
 */
package com.baidu.mapapi;

public class MapController {
    MapController() {
    }

    /**
     * These calls do nothing here, while the Baidu SDK moves and zooms the map.
     */
    public void animateTo(GeoPoint point) {
    }

    public void setCenter(GeoPoint point) {
    }

    public void setZoom(int level) {
    }

    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
    }
}
