package me.garsavio.GarsavioDoctorClassic.PushNotification;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final PushNotificationService service;

    CrashHandler(PushNotificationService pushnotificationservice) {
        service = pushnotificationservice;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        PushLog.getInstance();
    }
}
