/*
 * Stand-in for the Baidu map SDK's MKTransitRouteResult, the plans found by a transit route search.
 * The stand-in search only gives empty ones (no plan).
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKTransitRouteResult {
    private final List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();

    MKTransitRouteResult() {
    }

    public int getNumPlan() {
        return plans.size();
    }

    public MKRoutePlan getPlan(int index) {
        return plans.get(index);
    }
}
