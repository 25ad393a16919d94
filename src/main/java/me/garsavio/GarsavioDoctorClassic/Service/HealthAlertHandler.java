/*
 * Forwards message 777 to HealthAlertPullService.pullAlerts on the handler's thread and ignores
 * every other code; it holds nothing but the service.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

import android.os.Handler;
import android.os.Message;

/**
 * The pull service's handler: message 777 starts a pull for new alerts.
 */
final class HealthAlertHandler extends Handler {
    final HealthAlertPullService service;

    HealthAlertHandler(HealthAlertPullService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 777) {
            HealthAlertPullService.pullAlerts(service);
        }
    }
}
