/*
 * Scroll listener that hides the overlay while the first item is visible and shows it otherwise.
 * At the first item, it asks the list's handler for an automatic scroll when the second child's
 * top grows past the list's threshold. It keeps the last top between callbacks to detect that
 * growth, and skips scheduling while the list's dragging flag is set.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

final class AutoScrollBackScrollListener implements OnScrollListener {
	final AutoScrollBackListView listView;
	
	private int previousTop;
	
	private int hasScrolled;
	
	AutoScrollBackScrollListener(AutoScrollBackListView listView) {
		this.listView = listView;
		this.hasScrolled = 0;
		this.previousTop = 0;
	}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		if (listView.overlayView == null) return ;

		// Child 1 is the second visible child; if there is none, top counts as 0.
		int top = listView.getChildAt(1) == null ? 0 : listView.getChildAt(1).getTop();
		
		Log.d("top-previous_top:", String.valueOf(previousTop) + "\t" + String.valueOf(top));
		
		if (firstVisibleItem == 0) {
			listView.overlayView.setVisibility(View.GONE);
			// 手动上滑时不自动滑动
			if (!listView.dragging && hasScrolled == 0) {
				if (top > previousTop) {
					// 以initialHeight为标记
					Log.d("top-mInitialHeight:", String.valueOf(top) + "\t" + String.valueOf(listView.threshold));
					if (top >= listView.threshold) {	
						// Message 25 with arg1 200 makes AutoScrollHandler post the scroll after
						// 200 ms.
						listView.handler.sendMessage(listView.handler.obtainMessage(25, 200, 0, this));
					}
				}
			}
		} else {
			// 显示“向上滚动”
			listView.overlayView.setVisibility(View.VISIBLE);
		}
		
		previousTop = top;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any drag or fling clears dragging, so onScroll can schedule again.
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
			listView.dragging = false;
		}
	}
}
