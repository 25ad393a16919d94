/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay, the marker overlay the app subclasses
 * (createItem, size, onTap, draw). The stand-in map does no drawing, focus or hit-testing, so
 * populate, draw and setFocus do nothing and a tap on the map is not handled.
 */
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    public ItemizedOverlay(Drawable defaultMarker) {
    }

    /** Sets the drawable's bounds so that its bottom centre sits on the point, and returns it. */
    protected static Drawable boundCenterBottom(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(-width / 2, -height, width - width / 2, 0);
        return drawable;
    }

    protected abstract Item createItem(int index);

    public abstract int size();

    /**
     * Does nothing and never calls createItem or size, which the Baidu SDK's populate does to
     * build the markers.
     */
    protected final void populate() {
    }

    public void setFocus(Item item) {
    }

    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
