/*
 * Stand-in for the Baidu map SDK's MapActivity, the Activity base of the map screens. It is a
 * plain Activity; initMapActivity accepts the manager and has nothing to set up.
 */
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    /**
     * Sets up nothing, unlike the Baidu SDK's, and always returns true.
     */
    public boolean initMapActivity(BMapManager manager) {
        return true;
    }

    protected abstract boolean isRouteDisplayed();
}
