/*
 * Single-marker overlay that also keeps a tap listener; taps at a map point go straight to the
 * base overlay's handling.
 */
package me.garsavio.GarsavioDoctorClassic.map;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

public final class SingleMarkerOverlay extends PointOverlay {

    OnItemTapListener listener;

    public SingleMarkerOverlay(Drawable drawable,
            GeoPoint geoPoint, OnItemTapListener tapListener) {
        super(drawable, geoPoint);
        this.listener = tapListener;
    }

    @Override
    public final boolean onTap(GeoPoint geoPoint, MapView mapView) {
        return super.onTap(geoPoint, mapView);
    }

}
