/*
 * Closes the owning BirthDateDialog's dialog without storing the picked date or calling its
 * callback.
 */
package me.garsavio.GarsavioDoctorClassic.dialogs;

import android.view.View;

final class BirthDateCancelListener implements View.OnClickListener {
    final BirthDateDialog owner;

    BirthDateCancelListener(final BirthDateDialog owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        owner.dialog.dismiss();
    }
}
