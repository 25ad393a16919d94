/*
 * Click handler that opens the clinic terms screen through ActivityLauncher.startClinicTerms,
 * passing the payment activity along. It changes no payment state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class PaymentHotlineClickListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentHotlineClickListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityLauncher.startClinicTerms(this.activity);
    }
}
