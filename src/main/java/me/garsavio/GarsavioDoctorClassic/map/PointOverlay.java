/*
 * Puts one fixed marker on a Baidu map. The item is built once in the constructor. populate() then
 * reads it back through size(), which always reports one, and createItem(), which returns that
 * same item for any index. The drawable goes to the base class as given, without the bottom-center
 * anchoring that MapItemOverlay applies.
 */
package me.garsavio.GarsavioDoctorClassic.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

public class PointOverlay extends ItemizedOverlay {
    private Drawable drawable;
    private OverlayItem item;

    public PointOverlay(Drawable drawable, GeoPoint geoPoint) {
        super(drawable);
        this.drawable = drawable;
        this.item = new OverlayItem(geoPoint, null, null);
        populate();
    }

    @Override
    protected OverlayItem createItem(int index) {
        return this.item;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);

        ItemizedOverlay.boundCenterBottom(drawable);
        return;
    }

    @Override
    public int size() {
        return 1;
    }

}
