/*
 * Click handler that sets the activity's shared payMethod field first and only then calls the
 * static payViaAlipay, so payMethod already holds 2 whenever that step begins.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

/**
 * Picks payment method 2 and then runs the activity's payViaAlipay step.
 */
final class AskChoosedDocPayClickListener2 implements View.OnClickListener {

    final AskChoosedDocPayActivity activity;

    AskChoosedDocPayClickListener2(AskChoosedDocPayActivity askChoosedDocPayActivity) {
        this.activity = askChoosedDocPayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.payMethod = 2;
        AskChoosedDocPayActivity.payViaAlipay(this.activity);
    }
}
