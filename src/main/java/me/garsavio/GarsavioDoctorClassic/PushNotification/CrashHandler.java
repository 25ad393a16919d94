/*
 * Uncaught-exception handler that the push service installs as the process default. It forwards
 * each crash to whatever default handler existed when it was created. If there was none, it prints
 * the stack trace and kills the process.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final PushNotificationService service;
    /**
     * This is read during construction, before the new handler replaces the default, so it
     * captures the earlier handler rather than itself.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    CrashHandler(PushNotificationService pushnotificationservice) {
        service = pushnotificationservice;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        PushLog.getInstance();
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            throwable.printStackTrace();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
