/*
 * Opens the tapped recommended app's link in whichever activity handles a view intent for that
 * address.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.RecommendApp;

final class SoftwareItemClickListener implements AdapterView.OnItemClickListener {
    final SoftwaresActivity activity;

    SoftwareItemClickListener(SoftwaresActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The cast means this listener works only once the load callback has set a
        // SoftwareListAdapter, whose items are RecommendApp.
        RecommendApp app = (RecommendApp) ((SoftwareListAdapter) adapterView.getAdapter()).getItem(i);
        // A null URL, a bad address or no matching activity throws here, and the exception is
        // swallowed, so the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.url.trim()));
            activity.startActivity(intent);
        } catch (Exception exp) {
        }
    }
}
