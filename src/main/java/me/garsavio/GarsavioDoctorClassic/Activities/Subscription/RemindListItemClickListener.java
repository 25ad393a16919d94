/*
 * Toggles which reminder row is expanded in the remind list. A tap stores the tapped row index in
 * the adapter, sets the selected id to the reminder's id or back to 0, and redraws. Rows whose
 * item is not a ShortNewsItem are ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClassic.api.request.ShortNewsItem;

final class RemindListItemClickListener implements AdapterView.OnItemClickListener {
    final RemindListActivity activity;

    RemindListItemClickListener(RemindListActivity context) {
        this.activity = context;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is shifted by one before lookup, so a tap at position 1 reads adapter item
        // 0.
        Object remind = this.activity.remindAdapter.getItem(position - 1);
        if (remind instanceof ShortNewsItem) {
            ShortNewsItem remindItem = (ShortNewsItem) remind;
            this.activity.remindAdapter.setPosition(position - 1);
            // Clicking the expanded item again collapses it
            if (remindItem.id == this.activity.remindAdapter.getSelectedId()) {
                this.activity.remindAdapter.setSelectedId(0);
            } else {
                this.activity.remindAdapter.setSelectedId(remindItem.id);
            }
            this.activity.remindAdapter.notifyDataSetChanged();
        }
    }
}
