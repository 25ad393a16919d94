/*
 * Stand-in for the Baidu map SDK's MKSearch (reverse geocoding, driving and transit routes,
 * nearby POI search). It does no network work: each search is accepted (returns 0) and its
 * listener is called back later on the main looper with an empty result and a nonzero error
 * code, as when the service finds nothing.
 */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {
    /** Error code of every stand-in answer: nothing found. */
    private static final int NO_RESULT = 100;

    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /**
     * Sends no request, unlike the Baidu SDK, which queries its service: every search returns 0 at
     * once and later posts to the main looper a callback with an empty result and error 100.
     */
    public int reverseGeocode(GeoPoint point) {
        final MKSearchListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onGetAddrResult(new MKAddrInfo(), NO_RESULT);
            }
        });
        return 0;
    }

    public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
        final MKSearchListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onGetTransitRouteResult(new MKTransitRouteResult(), NO_RESULT);
            }
        });
        return 0;
    }

    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        final MKSearchListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onGetDrivingRouteResult(new MKDrivingRouteResult(), NO_RESULT);
            }
        });
        return 0;
    }

    public int poiSearchNearBy(String keyword, GeoPoint center, int radius) {
        final MKSearchListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onGetPoiResult(new MKPoiResult(), 0, NO_RESULT);
            }
        });
        return 0;
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
