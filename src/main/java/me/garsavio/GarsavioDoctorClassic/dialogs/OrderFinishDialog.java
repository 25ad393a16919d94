/*
 * Shows the order-finished layout and closes itself after a short countdown.
 * OrderFinishCountDownTask runs the countdown on a new thread, and OrderFinishCountDownHandler
 * updates the view.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.R;

public final class OrderFinishDialog extends Dialog {

    public OrderFinishDialog(Context context) {
        super(context, R.style.cyDialogTheme);
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_finish_dialog);
    }

    protected final void onStart() {
        // Built inside onStart so the handler binds to the UI thread's looper; each start begins a
        // new countdown thread.
        OrderFinishCountDownHandler handler = new OrderFinishCountDownHandler(this);
        Thread thread = new Thread(new OrderFinishCountDownTask(this, handler));
        thread.start();
    }
}
