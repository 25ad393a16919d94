/*
 * Reads the text a TextView shows, by id, from a view tree or an activity's window; an id that is
 * missing or not a TextView throws.
 */
package me.garsavio.GarsavioDoctorClassic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** Test helper: what a TextView on screen shows. */
final class Views {
    private Views() {
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
