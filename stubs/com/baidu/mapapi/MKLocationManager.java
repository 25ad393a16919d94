/*
 * Stand-in for the Baidu map SDK's location manager, the object BMapManager.getLocationManager()
 * returns. It keeps the listeners the screens register and never produces a fix by itself; a
 * fix reaches the listeners only when code calls deliverFixForTest (as a test does).
 */
package com.baidu.mapapi;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class MKLocationManager {
    private final List<LocationListener> listeners = new ArrayList<LocationListener>();

    MKLocationManager() {
    }

    public void setNotifyInternal(int maxSeconds, int minSeconds) {
    }

    /**
     * Only records the listener, unlike the Baidu SDK, which sends it position fixes; nothing here
     * produces a fix but deliverFixForTest.
     */
    public void requestLocationUpdates(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeUpdates(LocationListener listener) {
        listeners.remove(listener);
    }

    /** Hands the given fix to every listener registered now; nothing else ever sends one. */
    public void deliverFixForTest(Location location) {
        for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
