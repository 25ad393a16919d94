/*
 * Favor button handler for one problem row: it passes the row's item to the adapter's
 * OnFavorListener, then asks the adapter to redraw.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;

final class FavorClickListener2 implements View.OnClickListener {

    final ProblemListAdapter3 owner;
    final ProblemItem item;

    FavorClickListener2(ProblemListAdapter3 owner, ProblemItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.favorListener.onFavor(this.item);
        // Rebinding lets a changed isFavor show as "已收藏" with the favor area disabled.
        this.owner.notifyDataSetChanged();
    }
}
