/*
 * Does the same jump as ScrollToTopRunnable, and is also posted by AutoScrollHandler. The dragging
 * flag it sets blocks rescheduling until a non-idle scroll state resets it.
 */
package me.garsavio.GarsavioDoctorClassic.View;

final class ScrollToTopTask implements Runnable {
	
	final AutoScrollHandler handler;
	
	ScrollToTopTask(AutoScrollHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		// 延迟后隐藏header，并标记相应的状态为自动滚动
		this.handler.listView.setSelectionFromTop(1, handler.listView.selectionOffset);
		this.handler.listView.dragging = true;
	}

}
