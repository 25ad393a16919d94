/*
 * Its single method is called on the UI thread by ShareHelper.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

/**
 * Told by ShareHelper when a share has gone out.
 */
public interface ShareCallback {
    void onShared();
}
