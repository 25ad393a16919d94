/*
 * Runs on the thread whose looper it was built on and turns ticks from OrderFinishCountDownTask
 * into the dialog's countdown text, cancelling the dialog on the end signal.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

final class OrderFinishCountDownHandler extends Handler {
    final OrderFinishDialog dialog;

    OrderFinishCountDownHandler(OrderFinishDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void handleMessage(Message msg) {
        // 100 is the end signal and cancels the dialog; any other value is shown as that number
        // followed by a fixed suffix.
        if (msg.what == 100)
            dialog.cancel();
        else
            ((TextView) dialog.findViewById(R.id.count_down))
                    .setText((new StringBuilder(String.valueOf(msg.what))).append("\u79D2\u540E\u81ea\u52A8\u8DF3\u8F6C").toString());
    }
}
