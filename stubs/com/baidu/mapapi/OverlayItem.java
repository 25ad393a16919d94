/*
 * Stand-in for the Baidu map SDK's OverlayItem: one marker of an ItemizedOverlay, made from a
 * point, a title and a snippet. The stand-in map never reads them back.
 */
package com.baidu.mapapi;

public class OverlayItem {
    /**
     * Keeps none of its arguments, unlike the Baidu SDK.
     */
    public OverlayItem(GeoPoint point, String title, String snippet) {
    }
}
