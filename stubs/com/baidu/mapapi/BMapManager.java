/*
 * Stand-in for the Baidu map SDK's BMapManager, the app-wide handle that the map screens start,
 * stop and hand to MapActivity and MKSearch. It holds no key check and no engine: init accepts
 * any key, start/stop/destroy do nothing, and getLocationManager gives the one MKLocationManager
 * stand-in of this manager.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private final MKLocationManager locationManager = new MKLocationManager();

    public BMapManager(Context context) {
    }

    /**
     * The listener is never called in this stub, so no network or key-check result reaches it,
     * unlike the Baidu map SDK, which reports those states through it.
     */
    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public MKLocationManager getLocationManager() {
        return locationManager;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public void destroy() {
    }
}
