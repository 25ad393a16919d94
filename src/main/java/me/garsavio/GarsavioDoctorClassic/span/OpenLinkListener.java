/*
 * Positive-button handler of the browser confirmation dialog. It starts an ACTION_VIEW intent for
 * the span's URL, which the system hands to an app able to open it, such as a browser.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenLinkListener implements DialogInterface.OnClickListener {
    final ExplanationSpan owner;

    OpenLinkListener(ExplanationSpan explanationSpan) {
        super();
        this.owner = explanationSpan;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.url));
        owner.activity.startActivity(intent);
    }
}
