/*
 * Dialog cancel handler that finishes the payment activity, so cancelling its dialog (for example
 * with the back key) also closes the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;

/**
 * ChoosePaymentActivity
 */
final class ChoosePaymentCancelListener implements DialogInterface.OnCancelListener {

    final ChoosePaymentActivity activity;

    ChoosePaymentCancelListener(ChoosePaymentActivity choosePaymentActivity) {
        this.activity = choosePaymentActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
