/*
 * Runs whenever the popup is cancelled and hides the alias row, the subtitle row and the content
 * layout, so the next entry starts without views left visible by the previous one.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.content.DialogInterface;
import android.view.View;

final class HidePopupOnCancelListener implements DialogInterface.OnCancelListener {
    final ExplanationSpan owner;

    HidePopupOnCancelListener(ExplanationSpan explanationSpan) {
        super();
        this.owner = explanationSpan;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        owner.aliasView.setVisibility(View.GONE);
        owner.subTitleView.setVisibility(View.GONE);
        owner.contentLayout.setVisibility(View.GONE);
    }
}
