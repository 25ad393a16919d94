/*
 * Key listener for the problem screen. When the back key is released, it hides the edit panel,
 * shows the closed panel, refreshes the list and scrolls to its last item.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

final class ProblemBackKeyListener implements View.OnKeyListener {
	ProblemBackKeyListener(AskDoctorProblemActivity activity) {
		this.activity = activity;

	}

	final AskDoctorProblemActivity activity;

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_UP)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			this.activity.editPanel.setVisibility(View.GONE);
			this.activity.closedPanel.setVisibility(View.VISIBLE);
			// The title bar's right button is shown only when the adapter holds at least one post.
			if (this.activity.problemAdapter.getPosts().size() != 0) {
				this.activity.titleBar.setRightButtonVisibility(View.VISIBLE);
			}
			((BaseAdapter) this.activity.pullToRefreshListView.getListView().getAdapter())
					.notifyDataSetChanged();
			this.activity.pullToRefreshListView.getListView().setSelection(
					this.activity.problemAdapter.getCount() - 1);
		}
		// Returning false leaves the key unconsumed, so the back key still gets its normal
		// handling.
		return false;

	}
}
