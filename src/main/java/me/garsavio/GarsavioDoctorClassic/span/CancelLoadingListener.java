/*
 * Runs when the loading dialog is cancelled. It sets the span's cancelled flag, which makes the
 * response callbacks skip filling and showing the popup, and it hides the content layout.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.content.DialogInterface;
import android.view.View;

final class CancelLoadingListener implements DialogInterface.OnCancelListener {
    final ExplanationSpan owner;

    CancelLoadingListener(ExplanationSpan explanationSpan) {
        super();
        this.owner = explanationSpan;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.cancelled = true;
        owner.contentLayout.setVisibility(View.GONE);

    }
}
