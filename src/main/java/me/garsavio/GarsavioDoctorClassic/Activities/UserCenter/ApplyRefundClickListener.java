/*
 * Checks the phone number typed into the refund form before the refund request is sent.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Account.RegisterActivity;
import me.garsavio.GarsavioDoctorClassic.R;

final class ApplyRefundClickListener implements View.OnClickListener {
    ApplyRefundClickListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        String phoneNumber = ((EditText)this.activity.findViewById(R.id.phone_num)).getText().toString();
        // The number is checked with the registration screen's phone rule. Only a number that
        // passes reaches submitRefund; otherwise a toast with the registration username error text
        // is shown and nothing is sent.
        if(RegisterActivity.isValidPhoneNumber(phoneNumber)) {
            ApplyRefundActivity.submitRefund(this.activity);
        } else {
            Toast.makeText(this.activity, R.string.register_username_err, Toast.LENGTH_SHORT).show();
        }

    }

    final ApplyRefundActivity activity;
}
