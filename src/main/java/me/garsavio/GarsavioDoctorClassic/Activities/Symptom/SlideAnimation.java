/*
 * Slides a view sideways over 300 ms by animating its left margin between minus its layout width
 * and 0. A true flag slides it in from the left; a false flag slides it out. The view's
 * LayoutParams must be LinearLayout ones with a set width.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

final class SlideAnimation extends Animation {
    private int endMargin;
    private boolean finished;
    private android.widget.LinearLayout.LayoutParams params;
    private int startMargin;
    private View view;

    public SlideAnimation(View view1, boolean flag) {
        finished = false;
        setDuration(300L);
        view = view1;
        params = (android.widget.LinearLayout.LayoutParams) view1.getLayoutParams();
        if (flag) {
            startMargin = -params.width;
            endMargin = 0;
            return;
        } else {
            startMargin = 0;
            endMargin = -params.width;
            return;
        }
    }

    protected final void applyTransformation(float f, Transformation transformation) {
        super.applyTransformation(f, transformation);
        if (f < 1.0F) {
            // For example, a view 200 wide sliding in at f 0.25 gets a margin of -200 + 50 = -150.
            params.leftMargin = startMargin + (int) (f * (float) (endMargin - startMargin));
            view.requestLayout();
            // The view is made visible on every frame, also when sliding out, so it stays visible
            // while it moves off to the left.
            view.setVisibility(View.VISIBLE);
            return;
        }
        // The finished flag makes the final margin apply only once, even if a frame at the end is
        // applied again.
        if (!finished) {
            params.leftMargin = endMargin;
            view.requestLayout();
            finished = true;
            view.setVisibility(View.VISIBLE);
        }
    }
}
