/*
 * Closes the channel detail activity when the dialog it is registered on is cancelled, for example
 * by the back key or a touch outside the dialog.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.content.DialogInterface;

final class ChannelInfoDetailExitCancelListener implements DialogInterface.OnCancelListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailExitCancelListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
