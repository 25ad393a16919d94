/*
 * Shows the list's index overlay on each fling, then defers to the base gesture listener, which
 * does not consume the fling.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class IndexableListFlingListener extends GestureDetector.SimpleOnGestureListener
{
	final IndexableListView listView;
	
	IndexableListFlingListener(IndexableListView listView)
	{
		this.listView = listView;
	}

	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		this.listView.indexOverlay.show();
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
