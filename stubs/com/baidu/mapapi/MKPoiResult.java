/*
 * Stand-in for the Baidu map SDK's MKPoiResult, the places found by a POI search. The stand-in
 * search only gives empty ones.
 */
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKPoiResult {
    private final ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

    MKPoiResult() {
    }

    public ArrayList<MKPoiInfo> getAllPoi() {
        return pois;
    }
}
