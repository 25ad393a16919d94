/*
 * Claims a scroll only when it moves more vertically than horizontally; for example, dy 10 and dx
 * 4 give true.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class VerticalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
