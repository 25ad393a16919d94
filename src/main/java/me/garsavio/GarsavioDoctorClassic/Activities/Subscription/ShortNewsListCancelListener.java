/*
 * Cancel handler for a dialog on the short news list screen; cancelling that dialog finishes the
 * activity and leaves the screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.content.DialogInterface;

final class ShortNewsListCancelListener implements DialogInterface.OnCancelListener {
    final ShortNewsListActivity activity;

    ShortNewsListCancelListener(ShortNewsListActivity context) {
        this.activity = context;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
