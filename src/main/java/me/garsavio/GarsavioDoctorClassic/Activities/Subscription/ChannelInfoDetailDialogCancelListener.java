/*
 * Cancel handler for a dialog on the channel detail screen; cancelling it finishes the activity,
 * so the user leaves the screen instead of returning to it.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.content.DialogInterface;

final class ChannelInfoDetailDialogCancelListener implements DialogInterface.OnCancelListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailDialogCancelListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
