/*
 * Closes the PaymentDialog's dialog; this listener stores nothing that was picked in it.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final PaymentDialog owner;

    DismissClickListener(final PaymentDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.dialog.dismiss();
    }
}
