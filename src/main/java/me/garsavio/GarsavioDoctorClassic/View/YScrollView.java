/*
 * Scroll view with no fading edge that intercepts a touch only when ScrollView would and the
 * gesture detector sees a mostly vertical scroll.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

// 该view用于处理当有其他垂直Gesture Listener时，两者之间的Gesture Conflicts
public class YScrollView extends ScrollView {

	private GestureDetector gestureDetector;
	
	public YScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new VerticalScrollGestureListener());
		this.setFadingEdgeLength(0);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because && short-circuits, the detector sees the event only when the superclass wants to
		// intercept it.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
