/*
 * Asks the user to confirm before calling the phone number given at construction. The number is
 * kept in a field so the confirm listener can read it back.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.view.View;

final class PaymentCallDialogListener implements View.OnClickListener {

    final PaymentActivity activity;

    final String phoneNumber;

    PaymentCallDialogListener(PaymentActivity paymentActivity, String phoneNumber) {
        this.activity = paymentActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The cancel button has no listener and only closes the dialog. The confirm button passes
        // this object to PaymentCallConfirmListener.
        new AlertDialog.Builder(this.activity).setMessage("您确定拨打客服电话" + this.phoneNumber + "吗?").setNegativeButton("取消", null).setPositiveButton("确定", new PaymentCallConfirmListener(this)).show();
    }
}
