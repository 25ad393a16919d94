/*
 * Passes a click on a post's bubble to the adapter's item listener as onItemRemoved, along with
 * the post bound when the row was drawn.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.view.View;

import me.garsavio.GarsavioDoctorClassic.model.Message2;

final class ReplyClickListener implements View.OnClickListener {
    final ProblemListAdapter2 adapter;
    final Message2 item;

    ReplyClickListener(ProblemListAdapter2 adapter2, Message2 item2) {
        this.adapter = adapter2;
        this.item = item2;
    }

    @Override
    public void onClick(View view) {
        // setActionListener must have been called before any bubble is clicked.
        this.adapter.actionListener.onItemRemoved(this.item);
    }
}
