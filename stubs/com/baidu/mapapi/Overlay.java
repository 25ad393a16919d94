/*
 * Stand-in for the Baidu map SDK's Overlay, the common type of what the app puts in
 * MapView.getOverlays() (item overlays and route overlays). The stand-in map draws nothing, so
 * this base holds nothing.
 */
package com.baidu.mapapi;

public abstract class Overlay {
}
