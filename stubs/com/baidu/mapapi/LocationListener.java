/*
 * Stand-in for the Baidu map SDK's LocationListener, the callback the nearby and route screens
 * register with the location manager to receive position fixes.
 */
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
