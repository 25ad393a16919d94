/*
 * Copies prepared text to the system clipboard when an entry in the copy dialog built by
 * LinkCopyListener is chosen.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

final class CopyDialogListener implements DialogInterface.OnClickListener {
    final LinkCopyListener parent;
    final String text;

    CopyDialogListener(LinkCopyListener linkCopyListener, String text) {
        this.parent = linkCopyListener;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every choice except index 1 copies the text; index 1 only lets the dialog close.
        if (which != 1) {
            ((ClipboardManager) this.parent.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(this.text);
        }
    }
}
