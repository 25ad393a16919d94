/*
 * Global layout listener that unregisters itself on its first callback and does nothing else.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.ViewTreeObserver;

final class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final XListView listView;
	
	XListViewLayoutListener(XListView listView) {
		this.listView = listView;
	}
	
	public final void onGlobalLayout() {
		this.listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
