/*
 * Stand-in for the Baidu map SDK's MKGeneralListener, the network and key-permission callback
 * given to BMapManager.init. The stand-in manager never calls it.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int state);

    void onGetPermissionState(int state);
}
