/*
 * Handles the confirm button of the call dialog. It reads the number and the activity from the
 * PaymentCallDialogListener that created it and starts a call to that number.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class PaymentCallConfirmListener implements DialogInterface.OnClickListener {

    final PaymentCallDialogListener dialogListener;

    PaymentCallConfirmListener(PaymentCallDialogListener paymentCallDialogListener) {
        this.dialogListener = paymentCallDialogListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        String telUri = "tel:" + this.dialogListener.phoneNumber;
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which Android allows
        // only when the app holds the CALL_PHONE permission.
        intent.setAction("android.intent.action.CALL");
        intent.setData(Uri.parse(telUri));
        this.dialogListener.activity.startActivity(intent);
    }
}
