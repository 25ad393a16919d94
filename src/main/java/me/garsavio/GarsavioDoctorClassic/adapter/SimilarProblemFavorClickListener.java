/*
 * Forwards a favor tap to the adapter's FavorListener, then asks the adapter to redraw.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblem;

final class SimilarProblemFavorClickListener implements View.OnClickListener {
    final SimilarProblemAdapter adapter;
    final SimilarProblem item;

    SimilarProblemFavorClickListener(SimilarProblemAdapter adapter, SimilarProblem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onFavorClicked(item);
        // The redraw runs after the listener, so any change it made to the item, such as
        // isCollected, appears when the row is rebuilt.
        adapter.notifyDataSetChanged();
    }
}
