/*
 * Finishes the PaymentActivity when the dialog this listener is registered on is cancelled, so
 * backing out of that dialog also closes the payment screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

final class PaymentCancelListener implements DialogInterface.OnCancelListener {

    final PaymentActivity activity;

    PaymentCancelListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
