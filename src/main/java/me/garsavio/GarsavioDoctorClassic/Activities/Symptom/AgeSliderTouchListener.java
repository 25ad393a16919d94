/*
 * Drags a view up and down to pick an age, and shows the result in activity.ageLabel. On each
 * move, the view's top margin shifts by the finger's vertical travel and is clamped to the
 * activity's slide range. That margin is then turned into an age text. Releasing the finger hands
 * control to onSliderReleased. lastY carries the previous raw Y from one event to the next.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Symptom;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class AgeSliderTouchListener implements View.OnTouchListener {
    final PossibleDiseaseListActivity activity;
    private String ageText;
    private int lastY;

    AgeSliderTouchListener(PossibleDiseaseListActivity possiblediseaselistactivity) {
        this.activity = possiblediseaselistactivity;
        this.lastY = 0;
        this.ageText = "";
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Only the vertical position is used.
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw Y is measured on the screen, so it stays steady while the view itself moves.
            this.lastY = (int) motionevent.getRawY();
        } else if (motionevent.getAction() == MotionEvent.ACTION_MOVE) {
            int delta = (int) motionevent.getRawY() - this.lastY;
            int range = activity.slideMax - activity.slideMin;
            this.lastY = (int) motionevent.getRawY();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = delta + params.topMargin;
            // Margins of 2 or less snap to 0, and anything beyond range is held at range.
            if (params.topMargin <= 2) {
                params.topMargin = 0;
            } else if (params.topMargin > range) {
                params.topMargin = range;
            }

            view.setLayoutParams(params);
            // Within 5 pixels of the bottom the text is "全部". Otherwise, for example, range 207
            // and margin 100 give 100 - 10000/200 = 50, shown as "50岁".
            if (params.topMargin >= range - 5) {
                this.ageText = "全部";
            } else {
                // Map the slider offset to an age counting down from 100
                this.ageText = String.valueOf((int) (100.0 - params.topMargin * 100.0 / (range - 7)));
                this.ageText = this.ageText + "岁";
            }

            activity.ageLabel.setText(this.ageText);
        } else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
            PossibleDiseaseListActivity.onSliderReleased(activity);
        }

        // Returning false leaves the event to the view's own touch handling as well.
        return false;
    }
}
