/*
 * Receives one poll outcome: PushPoller's code (0 data, 1 error, 2 timeout) and the body.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

public interface PushCallback {
    void onResult(int result, String message);
}
