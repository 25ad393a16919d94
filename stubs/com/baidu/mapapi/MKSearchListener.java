/*
 * Stand-in for the Baidu map SDK's MKSearchListener, the callbacks through which MKSearch hands
 * back address, bus line, route, POI and suggestion results with an error code (0 = success).
 */
package com.baidu.mapapi;

public interface MKSearchListener {
    void onGetAddrResult(MKAddrInfo result, int error);

    void onGetBusDetailResult(MKBusLineResult result, int error);

    void onGetDrivingRouteResult(MKDrivingRouteResult result, int error);

    void onGetPoiResult(MKPoiResult result, int type, int error);

    void onGetSuggestionResult(MKSuggestionResult result, int error);

    void onGetTransitRouteResult(MKTransitRouteResult result, int error);

    void onGetWalkingRouteResult(MKWalkingRouteResult result, int error);
}
