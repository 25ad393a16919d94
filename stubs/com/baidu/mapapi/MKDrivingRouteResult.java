/*
 * Stand-in for the Baidu map SDK's MKDrivingRouteResult, the plans found by a driving route search.
 * The stand-in search only gives empty ones (no plan).
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {
    private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

    MKDrivingRouteResult() {
    }

    public int getNumPlan() {
        return plans.size();
    }

    public MKRoutePlan getPlan(int index) {
        return plans.get(index);
    }
}
