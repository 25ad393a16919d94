package me.garsavio.GarsavioDoctorClassic.View;

import android.view.ViewTreeObserver;

final class RefreshableListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RefreshableListView listView;

	RefreshableListViewLayoutListener(RefreshableListView listView) {
		this.listView = listView;
	}

	/**
	 * Measures the header content once after the first layout, then unregisters so this does not
	 * repeat on later layouts.
	 */
	public final void onGlobalLayout() {
		this.listView.headerContent.measure(0, 0);
		this.listView.readyHeight = this.listView.headerContent.getMeasuredHeight();
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
