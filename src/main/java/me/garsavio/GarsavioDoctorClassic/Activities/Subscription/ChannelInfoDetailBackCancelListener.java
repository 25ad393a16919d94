/*
 * Dialog cancel handler for the channel detail screen: cancelling the dialog it is attached to
 * closes the whole activity rather than leaving it open.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.content.DialogInterface;

final class ChannelInfoDetailBackCancelListener implements DialogInterface.OnCancelListener {
    final ChannelInfoDetailActivity activity;

    ChannelInfoDetailBackCancelListener(ChannelInfoDetailActivity context) {
        this.activity = context;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        this.activity.finish();
    }
}
