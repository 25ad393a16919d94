/*
 * Positive-button handler for the delete prompt built by PatientProfileItemLongClickListener; it
 * passes the chosen profile's id and list position to PatientProfileInfoActivity.deleteProfile.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PatientProfileItemLongClickListener outer;
    final int profileId;
    /**
     * List position captured when the prompt was opened; nothing here checks it again when the
     * button is pressed.
     */
    final int position;

    DeleteConfirmListener(PatientProfileItemLongClickListener patientprofileitemlongclicklistener, int id, int position) {
        this.outer = patientprofileitemlongclicklistener;
        this.profileId = id;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PatientProfileInfoActivity.deleteProfile(this.outer.activity, this.profileId, this.position);
    }
}
