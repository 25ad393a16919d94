/*
 * Keeps LocalDiseaseDetailActivity's tab cursor, tab loading and header in step with a three-page
 * ViewPager. On each page selection it slides the cursor image from the old tab's position to the
 * new one and stores the new tab in defaultTab. It sets up the problem-search or nearby tab the
 * first time that tab is shown. Finally it refreshes the header.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final LocalDiseaseDetailActivity activity;
    /**
     * A third of the screen width, which is the distance between neighbouring tab positions. It is
     * computed once, when the listener is built.
     */
    int offset;
    int negativeOffset;

    public PageChangeListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
        this.offset = activity.screenWidth / 3;
        this.negativeOffset = this.offset * -1;
    }

    @Override
    public final void onPageSelected(int position) {
        Animation ta = null;
        // Relative to its layout position, the cursor sits at -offset for tab 0, at 0 for tab 1
        // and at offset for tab 2. For example, on a 720-pixel screen, moving from tab 2 to tab 0
        // animates from 240 to -240.
        switch (position) {
            case 0: // When slide to first page
                if (activity.defaultTab == 1) {
                    ta = new TranslateAnimation(0.0f, (float) this.negativeOffset, 0.0f, 0.0f);
                } else if (activity.defaultTab == 2) {
                    ta = new TranslateAnimation((float) this.offset, (float) this.negativeOffset, 0.0f, 0.0f);
                }
                break;
            case 1: // When slide to second page
                if (activity.defaultTab == 0) {
                    ta = new TranslateAnimation((float) this.negativeOffset, 0.0f, 0.0f, 0.0f);
                } else if (activity.defaultTab == 2) {
                    ta = new TranslateAnimation((float) this.offset, 0.0f, 0.0f, 0.0f);
                }
                break;
            case 2: // When slide to third page
                if (activity.defaultTab == 0) {
                    ta = new TranslateAnimation((float) this.negativeOffset, (float) this.offset, 0.0f, 0.0f);
                } else if (activity.defaultTab == 1) {
                    ta = new TranslateAnimation(0.0f, (float) this.offset, 0.0f, 0.0f);
                }
                break;
            default:
                break;
        }
        // defaultTab must hold the new tab before the setup checks below run, because they test
        // it.
        activity.defaultTab = position;
        // Fill-after keeps the cursor at its end position once the 300 ms animation finishes.
        ta.setFillAfter(true);
        ta.setDuration(300);
        activity.cursorImage.startAnimation(ta);
        // Each loaded flag makes its setup run only on the first visit to that tab.
        if (!activity.problemLoaded && activity.defaultTab == 0) {
            activity.setupProblemSearch();
            activity.problemLoaded = true;
        }
        if (!activity.nearbyLoaded && activity.defaultTab == 2) {
            activity.setupNearby();
            activity.nearbyLoaded = true;
        }
        activity.showHeader();
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
