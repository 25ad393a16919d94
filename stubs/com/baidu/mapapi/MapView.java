/*
 * Stand-in for the Baidu map SDK's MapView. It is a FrameLayout so that it can be inflated from a
 * layout and hold the popup views the screens add with MapView.LayoutParams; it draws no map
 * tiles. It keeps the overlay list and one MapController.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    /** Layout parameters of a child view anchored at a map point (the point is not used here). */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        /**
         * Ignores point, x and y, which the Baidu SDK uses to place the child at that map point;
         * only gravity is kept.
         */
        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int gravity) {
            super(width, height, gravity);
        }
    }
}
