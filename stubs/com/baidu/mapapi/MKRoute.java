/*
 * Stand-in for the Baidu map SDK's MKRoute, one route of a route plan, given to
 * RouteOverlay.setData. The stand-in search never produces one; it carries nothing.
 */
package com.baidu.mapapi;

public class MKRoute {
    MKRoute() {
    }
}
