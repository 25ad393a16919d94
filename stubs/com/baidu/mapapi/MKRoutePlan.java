/*
 * Stand-in for the Baidu map SDK's route plan (of a driving or a transit result), holding its
 * routes. The stand-in search never produces a plan.
 */
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.List;

public class MKRoutePlan {
    private final List<MKRoute> routes = new ArrayList<MKRoute>();

    MKRoutePlan() {
    }

    public MKRoute getRoute(int index) {
        return routes.get(index);
    }
}
