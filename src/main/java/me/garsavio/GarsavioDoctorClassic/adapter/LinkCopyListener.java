/*
 * On a long press of a text post, strips anchor tags from the post's HTML and shows the result in
 * a copy dialog that CopyDialogListener handles.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.app.AlertDialog;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.R;

final class LinkCopyListener implements View.OnLongClickListener {
    final ProblemListAdapter2 adapter;
    final String text;

    LinkCopyListener(ProblemListAdapter2 problemListAdapter2, String text) {
        this.adapter = problemListAdapter2;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View v) {
        String src = this.text;
        StringBuilder builder = new StringBuilder();
        // strips <a href=...> tags, keeping their link text
        while (src.contains("<a href=")) {
            builder.append(src.substring(0, src.indexOf("<a href=")));
            String next = src.substring(src.indexOf("<a href="));
            if (next.contains(">")) {
                next = next.substring(next.indexOf(">") + 1);
                if (next.contains("</a>")) {
                    builder.append(next.substring(0, next.indexOf("</a>")));
                    src = next.substring(next.indexOf("</a>") + 4);
                } else {
                    // An anchor with no closing tag ends the stripping, and everything from its
                    // link text onward is appended unchanged.
                    src = next;
                    break;
                }
            } else {
                // An opening tag with no '>' ends the loop, and the tag plus everything after it
                // is kept as is.
                src = next;
                break;
            }
        }
        if (src.length() != 0) {
            builder.append(src);
        }
        String link = builder.toString();
        new AlertDialog.Builder(this.adapter.activity).setItems(R.array.copy, new CopyDialogListener(this, link)).setTitle(this.adapter.activity.getString(R.string.copy_hint)).create().show();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
