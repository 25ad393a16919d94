/*
 * Keeps a ListView's second row at a computed offset and posts touch messages to an
 * AutoScrollHandler. Measuring runs from layoutChildren or a touch down while threshold is still
 * -1. It reads the header's two logo heights and a sampled row height, derives threshold, and
 * scrolls adapter position 1 to that distance from the top. On touch down, and on any action other
 * than down or move when the second child's top lies below threshold, the view queues a message
 * that carries itself as the message object. Moves are turned into cancels once that child nears
 * the logo height.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClassic.R;

public class AutoScrollBackListView extends ListView {
    Handler handler;
    boolean dragging = false;
    /**
     * -1 means not measured yet. It stays -1 until a measuring pass finds at least three children,
     * so measuring is retried on later layouts and touches.
     */
    int threshold = -1;
    int selectionOffset = -1;
    private int logoHeight = -1;
    private View headerView = null;
    View overlayView = null;
    private ImageView logoImage = null;
    private ImageView logoTextImage = null;

    public AutoScrollBackListView(Context context, AttributeSet ats) {
        super(context, ats);
        this.handler = new AutoScrollHandler(this);
        initScrollListener();
    }

    public AutoScrollBackListView(Context context, AttributeSet ats, int defStyle) {
        super(context, ats, defStyle);
        this.handler = new AutoScrollHandler(this);
        initScrollListener();
    }

    private void initScrollListener() {
        setOnScrollListener(new AutoScrollBackScrollListener(this));
    }

    private void measureHeaders() {
        int minLogoHeight;
        View childView;
        // The header and its two logo images are looked up only once, and child 0 must contain
        // both ids. Measuring with 0 specs gives their natural sizes.
        if (this.headerView == null) {
            this.headerView = getChildAt(0);
            this.logoImage = (ImageView) headerView.findViewById(R.id.logo_img);
            this.logoTextImage = (ImageView) headerView.findViewById(R.id.logo_text);
            this.logoImage.measure(0, 0);
            this.logoTextImage.measure(0, 0);
        }
        if ((this.headerView != null) && (getChildCount() > 2)) {
            minLogoHeight = 30 + this.logoTextImage.getMeasuredHeight();
            this.logoHeight = this.logoImage.getMeasuredHeight();
            childView = getChildAt(2);
            childView.measure(0, 0);
            int rowHeight = childView.getMeasuredHeight();
            measure(0, 0);
            // Start from the content overflow and step back by half a row until the logo area fits
            int overflow;
            // Example: logo 200 and text image 40 give a minimum of 70, with rows of 60. Header
            // 250 + child 50 + 3 rows (180) − list 400 gives an overflow of 80. 200 − 80 = 120 ≥
            // 70, so threshold is 120. With an overflow of 150, 50 < 70, and one half-row step
            // gives 120 and threshold 80.
            for (overflow = getChildAt(0).getMeasuredHeight() + getChildAt(1).getMeasuredHeight()
                    + (getChildCount() - 2) * rowHeight - getMeasuredHeight(); (this.logoHeight - overflow) < minLogoHeight; overflow = (int) (overflow - 0.5D * rowHeight)) {
            }
            this.threshold = this.logoHeight - overflow;
            this.selectionOffset = this.threshold;
            setSelectionFromTop(1, this.selectionOffset);
        }
    }

    public final void setOverlayView(View overlayView) {
        this.overlayView = overlayView;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.handler.sendMessage(this.handler.obtainMessage(32, 100, 0, this));
            if (this.threshold == -1) {
                measureHeaders();
            }
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            Log.d("inputLayoutFake.getTop()", String.valueOf(getChildAt(1).getTop()));
            // Runs for up, cancel and other non-move actions. getChildAt(1) is the second visible
            // child, not necessarily adapter item 1.
            if (getChildAt(1).getTop() > this.threshold) {
                this.handler.sendMessage(this.handler.obtainMessage(25, 100, 0, this));
            }
        }
        try {
            // An exception from the superclass dispatch is swallowed, and the event is reported as
            // unhandled.
            boolean handled = super.dispatchTouchEvent(event);
            return handled;
        } catch (Exception e) {
        }
        return false;
    }

    protected void layoutChildren() {
        super.layoutChildren();
        if (this.threshold == -1) {
            measureHeaders();
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Changing the move to a cancel ends the list's own drag handling once the second
                // child's top is within 3 px of the logo height.
                if (getChildAt(1).getTop() + 3 >= this.logoHeight)
                    event.setAction(MotionEvent.ACTION_CANCEL);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
