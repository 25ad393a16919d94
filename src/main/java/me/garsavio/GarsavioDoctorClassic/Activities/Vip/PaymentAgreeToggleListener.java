/*
 * Flips the enabled state of the agree_box view on each click. An enabled box becomes disabled and
 * a disabled one enabled, so an even number of clicks restores the starting state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class PaymentAgreeToggleListener implements View.OnClickListener {

    final PaymentActivity activity;

    PaymentAgreeToggleListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isEnabled = this.activity.findViewById(R.id.agree_box).isEnabled();
        this.activity.findViewById(R.id.agree_box).setEnabled(!isEnabled);
    }
}
