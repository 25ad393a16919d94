/*
 * Sets payMethod to 0 first, then picks the next step from the order id stored in AliPayActivity
 * and the activity's paying flag.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.text.TextUtils;
import android.view.View;

final class PaymentMethodDefaultClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentMethodDefaultClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.payMethod = 0;
        // Null and empty ids both count as empty. So access$400 runs only when an order id is
        // stored and paying is false; otherwise access$600 runs.
        if (!TextUtils.isEmpty(AliPayActivity.getOrderId()) && !this.activity.paying) {
            PaymentActivity.access$400(this.activity);
        } else {
            PaymentActivity.access$600(this.activity);
        }
    }
}
