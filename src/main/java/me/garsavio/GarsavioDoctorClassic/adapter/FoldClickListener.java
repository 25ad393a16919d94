/*
 * Clears the adapter's expanded flag so the list shows every row again, then refreshes the list.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;
import android.widget.BaseAdapter;

final class FoldClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;

    FoldClickListener(ProblemListAdapter2 adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public void onClick(View view) {
        // The refresh goes through the ListView's own adapter, so setListView must have been
        // called.
        this.adapter.expanded = false;
        ((BaseAdapter) this.adapter.listView.getAdapter()).notifyDataSetChanged();
    }
}
