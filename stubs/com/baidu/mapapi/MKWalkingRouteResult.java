/*
 * Stand-in for the Baidu map SDK's MKWalkingRouteResult, the walking route search result. It appears only in MKSearchListener's
 * callbacks, which the app leaves empty, so it carries nothing.
 */
package com.baidu.mapapi;

public class MKWalkingRouteResult {
    MKWalkingRouteResult() {
    }
}
