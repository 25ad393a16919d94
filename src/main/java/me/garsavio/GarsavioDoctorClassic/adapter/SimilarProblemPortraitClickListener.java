/*
 * Opens a doctor's clinic home when a similar-question portrait is tapped, using the adapter's
 * context.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblem;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

final class SimilarProblemPortraitClickListener implements View.OnClickListener {
    final SimilarProblemAdapter adapter;
    final SimilarProblem item;

    SimilarProblemPortraitClickListener(SimilarProblemAdapter adapter, SimilarProblem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty docId does nothing; otherwise the item's docId and docName are passed,
        // with -1 and an empty string filling the remaining arguments.
        if (!TextUtils.isEmpty(item.docId))
            ActivityLauncher.startClinicHome(adapter.context, item.docId, item.docName, -1, "");
    }
}
