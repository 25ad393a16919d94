package me.garsavio.GarsavioDoctorClassic.View;

import android.view.ViewTreeObserver;

final class RefreshableListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RefreshableListView listView;

	RefreshableListViewLayoutListener(RefreshableListView listView) {
		this.listView = listView;
	}

	/**
	 * Measures the footer once after the first layout, then unregisters so this does not repeat on
	 * later layouts.
	 */
	public final void onGlobalLayout() {
		this.listView.footerView.measure(0, 0);
		this.listView.footerHeight = this.listView.footerView.getMeasuredHeight();
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
