/*
 * Closes the profile input screen on click without saving and without setting a result. Unless a
 * result was set earlier, the caller receives RESULT_CANCELED.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

final class InputProfileFinishClickListener implements View.OnClickListener {

    final InputPatientProfileInfoActivity activity;

    InputProfileFinishClickListener(InputPatientProfileInfoActivity inputPatientProfileInfoActivity) {
        this.activity = inputPatientProfileInfoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.finish();
    }
}
