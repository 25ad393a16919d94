/*
 * Runnable posted by AutoScrollHandler. Setting dragging to true stops the scroll listener from
 * scheduling again until a scroll state change clears the flag.
 */
package me.garsavio.GarsavioDoctorClassic.View;

final class ScrollToTopRunnable implements Runnable {
	
	final AutoScrollHandler handler;
	
	ScrollToTopRunnable(AutoScrollHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		// 延迟后隐藏header，并标记相应的状态为自动滚动
		this.handler.listView.setSelectionFromTop(1, handler.listView.selectionOffset);
		this.handler.listView.dragging = true;
	}

}
