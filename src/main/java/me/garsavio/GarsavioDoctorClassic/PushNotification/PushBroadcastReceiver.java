/*
 * On every broadcast it receives, asks PushNotificationService to start; start does nothing when
 * the service is already running.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushLog.getInstance();
        PushNotificationService.start(context);
    }
}
