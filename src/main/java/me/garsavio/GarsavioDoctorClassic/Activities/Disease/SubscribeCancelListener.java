/*
 * Cancel listener for the subscription progress dialog. Cancelling finishes the adapter's context,
 * so that context must be an Activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.app.Activity;
import android.content.DialogInterface;

final class SubscribeCancelListener implements DialogInterface.OnCancelListener {
    final SubscribeClickListener parent;

    SubscribeCancelListener(SubscribeClickListener subscribeClickListener) {
        this.parent = subscribeClickListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ((Activity) this.parent.adapter.context).finish();
    }
}
