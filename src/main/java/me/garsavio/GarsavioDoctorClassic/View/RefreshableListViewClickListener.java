/*
 * Click handler that calls startLoadMore on the list it was built with, ignoring which view was
 * clicked.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class RefreshableListViewClickListener implements View.OnClickListener {

	final RefreshableListView listView;

	RefreshableListViewClickListener(RefreshableListView listView) {
		this.listView = listView;
	}

	public final void onClick(View v) {
		listView.startLoadMore();
	}
}
