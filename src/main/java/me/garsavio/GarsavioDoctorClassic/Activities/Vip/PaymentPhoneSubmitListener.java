package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * Checks the typed phone number with access$200 and goes on to access$800 only if the check
 * passes.
 */
final class PaymentPhoneSubmitListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentPhoneSubmitListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String obj = ((EditText) this.activity.findViewById(R.id.phone)).getText().toString();
        // A failed check shows a toast and keeps the user on the screen.
        if (!PaymentActivity.access$200(this.activity, obj)) {
            Toast.makeText(this.activity, R.string.invalid_phone, 0).show();
        } else {
            PaymentActivity.access$800(this.activity);
        }
    }
}
