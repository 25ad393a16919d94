/*
 * Negative-button handler for the profile delete prompt; its body is empty, so pressing cancel
 * only closes the dialog and the profile stays in the list.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
    final PatientProfileItemLongClickListener outer;

    DeleteCancelListener(PatientProfileItemLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
