/*
 * Shows a list of places as tappable markers on a Baidu map and passes taps on to a listener. The
 * constructor turns each place's latitude and longitude into integer micro-degrees and builds one
 * OverlayItem per place into items. It then calls populate(), which makes the base overlay read
 * the items back through size() and createItem(). A marker tap focuses that item and hands its
 * index to the listener; the index matches the place's position in the list given to the
 * constructor.
 */
package me.garsavio.GarsavioDoctorClassic.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.f.Place;

public final class MapItemOverlay extends ItemizedOverlay {

    private OnItemTapListener listener;

    private Drawable marker;
    private List items = new ArrayList();

    public MapItemOverlay(Drawable drawable, List places,
            OnItemTapListener tapListener) {
        // boundCenterBottom sets the marker's bounds so that the bottom center of the image sits
        // on the geographic point.
        super(ItemizedOverlay.boundCenterBottom(drawable));
        marker = drawable;
        listener = tapListener;

        for (int i = 0; i < places.size(); i++) {
            Place place = (Place) places.get(i);
            // Example: lat 39.915 * 1E6 = 39915000.0, cast to 39915000; the cast truncates any
            // fraction of a micro-degree.
            GeoPoint geoPoint = new GeoPoint((int) (place.getLat() * 1E6),
                    (int) (place.getLng() * 1E6));
            this.items.add(new OverlayItem(geoPoint, null, null));
        }

        // populate() must run after items is filled, because it reads size() and createItem();
        // items added later are not shown until populate() runs again.
        populate();
    }

    @Override
    protected final OverlayItem createItem(int i) {
        return (OverlayItem) this.items.get(i);
    }

    @Override
    public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
        super.draw(canvas, mapView, shadow);
        ItemizedOverlay.boundCenterBottom(this.marker);
    }

    @Override
    protected final boolean onTap(int index) {
        setFocus((OverlayItem) this.items.get(index));
        // The listener is called without a null check, so it must be non-null whenever a marker
        // can be tapped.
        this.listener.onItemTapped(index);

        return true;
    }

    @Override
    public final boolean onTap(GeoPoint geoPoint, MapView mapView) {
        return super.onTap(geoPoint, mapView);
    }

    @Override
    public final int size() {
        return this.items.size();
    }
}
