package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * Checks the typed phone number with checkPhone and goes on to submitOrderWithQuota only if the check
 * passes.
 */
final class PaymentPhoneSubmitListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentPhoneSubmitListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String phone = ((EditText) this.activity.findViewById(R.id.phone)).getText().toString();
        // A failed check shows a toast and keeps the user on the screen.
        if (!PaymentActivity.checkPhone(this.activity, phone)) {
            Toast.makeText(this.activity, R.string.invalid_phone, Toast.LENGTH_SHORT).show();
        } else {
            PaymentActivity.submitOrderWithQuota(this.activity);
        }
    }
}
