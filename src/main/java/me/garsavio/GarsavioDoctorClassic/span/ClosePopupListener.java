/*
 * Cancels the owning span's popup when the close image is tapped, which also fires the popup's
 * cancel listener that hides the extra rows.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.view.View;

final class ClosePopupListener implements View.OnClickListener {
    final ExplanationSpan owner;

    ClosePopupListener(ExplanationSpan explanationSpan) {
        super();
        this.owner = explanationSpan;
    }

    @Override
    public final void onClick(View v) {
        owner.popupDialog.cancel();
    }
}
