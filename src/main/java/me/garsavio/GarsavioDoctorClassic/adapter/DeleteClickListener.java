/*
 * Passes a click on a post's delete icon to the adapter's item listener as onItemAdded, along with
 * the post bound when the row was drawn.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.model.Message2;

final class DeleteClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;
    final Message2 item;

    DeleteClickListener(ProblemListAdapter2 adapter2, Message2 item2) {
        this.adapter = adapter2;
        this.item = item2;
    }

    @Override
    public void onClick(View view) {
        // The listener must be set through setActionListener before any row is clicked.
        this.adapter.actionListener.onItemAdded(this.item);
    }
}
