/*
 * Stand-in for the Baidu map SDK's MKPoiInfo, one place of a POI search result: name, address,
 * phone number and point.
 */
package com.baidu.mapapi;

public class MKPoiInfo {
    public String name;
    public String address;
    public String phoneNum;
    public GeoPoint pt;
}
