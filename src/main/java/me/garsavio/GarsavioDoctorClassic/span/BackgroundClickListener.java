/*
 * Cancels the owning span's popup when its background layout is tapped; because cancel is used,
 * the popup's cancel listener runs as well.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener {
    final ExplanationSpan owner;

    BackgroundClickListener(ExplanationSpan explanationSpan) {
        super();
        this.owner = explanationSpan;
    }

    @Override
    public final void onClick(View v) {
        owner.popupDialog.cancel();
    }
}
