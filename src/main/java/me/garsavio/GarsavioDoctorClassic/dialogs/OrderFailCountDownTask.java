/*
 * Background countdown for OrderFailDialog that sends one tick per second to its handler and then
 * the end code 100.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.os.Handler;

final class OrderFailCountDownTask implements Runnable {
    final OrderFailDialog dialog;
    final Handler handler;

    OrderFailCountDownTask(OrderFailDialog dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    public final void run() {
        // Starting at 2, it sends ticks 2, 1 and 0 a second apart and then 100, so the dialog
        // closes about three seconds after it starts.
        int seconds = 2;
        do {
            if (seconds < 0) {
                handler.sendEmptyMessage(100);
                return;
            }
            try {
                Thread.sleep(1000L);
                handler.sendEmptyMessage(seconds);
            } catch (Exception e) {
                handler.sendEmptyMessage(100);
                return;
            } catch (Throwable t) {
                handler.sendEmptyMessage(100);
                throw t;
            }
            seconds--;
        } while (true);
    }
}
