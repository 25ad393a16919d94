/*
 * Shows the order-failure layout and closes itself after a short countdown. OrderFailCountDownTask
 * runs the countdown on a new thread, and OrderFailCountDownHandler updates the view.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.R;

public final class OrderFailDialog extends Dialog {

    public OrderFailDialog(Context context) {
        super(context, R.style.cyDialogTheme);
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_fail_dialog);
    }

    protected final void onStart() {
        // Built inside onStart so the handler binds to the UI thread's looper; each start begins a
        // new countdown thread.
        OrderFailCountDownHandler handler = new OrderFailCountDownHandler(this);
        Thread thread = new Thread(new OrderFailCountDownTask(this, handler));
        thread.start();
    }
}
