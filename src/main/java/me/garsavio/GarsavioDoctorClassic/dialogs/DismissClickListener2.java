/*
 * Closes the DoctorTimeDialog's dialog when the bound view is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
    DismissClickListener2(DoctorTimeDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        owner.dialog.dismiss();
    }

    final DoctorTimeDialog owner;
}
