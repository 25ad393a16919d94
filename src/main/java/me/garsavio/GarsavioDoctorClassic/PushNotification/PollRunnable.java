/*
 * Watchdog posted on the service's handler. When no poll thread exists, or the last one has
 * finished, it starts a new poll after the normal 5 s delay. Either way it reposts itself to run
 * again after PULL_INTERVAL, which is 300000 ms or five minutes.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

final class PollRunnable implements Runnable {
    final PushNotificationService service;

    PollRunnable(PushNotificationService pushnotificationservice) {
        service = pushnotificationservice;
    }

    @Override
    public final void run() {
        if (service.pollThread == null || !service.pollThread.isAlive()) {
            PushLog.getInstance();
            service.startPolling(PushPoller.NORMAL_DELAY_MS);
            service.handler.postDelayed(service.pollTask, PushPoller.PULL_INTERVAL);
            return;
        } else {
            PushLog.getInstance();
            service.handler.postDelayed(service.pollTask, PushPoller.PULL_INTERVAL);
            return;
        }
    }
}
