/*
 * A ListView that can overlay a SideIndexScroller. The overlay draws after the list, sees touches
 * first, and is told about size and adapter changes. Touches it does not consume go to a
 * GestureDetector with an IndexableListFlingListener, built on first use, and then to the list.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexableListView extends ListView {
	/** True to enable index */
	private boolean fastScrollEnabled = false;
	/** side index drawer */
	SideIndexScroller indexOverlay = null;
	private GestureDetector gestureDetector = null;

	public IndexableListView(Context context) {
		super(context);
	}

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Enl/Dis able index.
	 * 
	 * @param enabled
	 *            True to enable.
	 */
	public final void setIndexEnabled(boolean enabled) {
		// The platform fast-scroll thumb is always turned off, so only the overlay remains.
		setFastScrollEnabled(false);

		fastScrollEnabled = enabled;
		if (fastScrollEnabled) {
			if (indexOverlay == null)
				indexOverlay = new SideIndexScroller(getContext(), this);
		} else if (indexOverlay != null) {
			// A later enable creates a new overlay. That overlay gets its size and adapter only at
			// the next onSizeChanged or setAdapter call.
			indexOverlay.hide();
			indexOverlay = null;
		}
	}

	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (indexOverlay != null)
			indexOverlay.draw(canvas);
	}

	public boolean isFastScrollEnabled() {
		return fastScrollEnabled;
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Intercepting every event means child views inside the rows never receive touches. All of
		// them go to onTouchEvent.
		return true;
	}

	protected void onSizeChanged(int w, int h, int oldw,
			int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (indexOverlay != null)
			indexOverlay.setSize(w, h);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if ((indexOverlay != null) && (indexOverlay.onTouchEvent(event))) {
			return true;
		}
		if (indexOverlay != null) {
			if (gestureDetector == null) {
				gestureDetector = new GestureDetector(getContext(), new IndexableListFlingListener(this));
			}
			gestureDetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}
	
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if(indexOverlay != null)
			indexOverlay.setAdapter(adapter);
	}
}
