/*
 * Page change handler for the three-page disease detail pager. On each selection it slides the tab
 * cursor from the old tab to the new one. The first time the first or third page is shown, it
 * loads that page's content. The previous page is read from the activity's currentPage before it
 * is overwritten, so the slide knows where to start. Scroll callbacks are ignored.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class DiseaseTabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final DiseaseDetailActivity activity;
    int tabWidth;
    int tabOffset;

    public DiseaseTabPageChangeListener(DiseaseDetailActivity activity) {
        super();
        this.activity = activity;
        // Each tab is a third of the screen, and cursor offsets are measured from its resting
        // place under the middle tab. A width of 720 gives -240, 0 and +240 for tabs 0, 1 and 2.
        this.tabWidth = this.activity.screenWidth / 3;
        this.tabOffset = this.tabWidth * -1;
    }

    // Called with the newly selected page
    @Override
    public final void onPageSelected(int position) {
        Animation animation = null;
        switch (position) {
            case 0: {
                if (this.activity.currentPage == 1) {
                    animation = new TranslateAnimation(0f, ((float) this.tabOffset), 0f, 0f);
                } else if (this.activity.currentPage == 2) {
                    animation = new TranslateAnimation(((float) this.tabWidth), ((float) this.tabOffset), 0f, 0f);
                }
                break;
            }
            case 1: {
                if (this.activity.currentPage == 0) {
                    animation = new TranslateAnimation(((float) this.tabOffset), 0f, 0f, 0f);
                } else if (this.activity.currentPage == 2) {
                    animation = new TranslateAnimation(((float) this.tabWidth), 0f, 0f, 0f);
                }
                break;
            }
            case 2: {
                if (this.activity.currentPage == 0) {
                    animation = new TranslateAnimation(((float) this.tabOffset), ((float) this.tabWidth), 0f, 0f);
                } else if (this.activity.currentPage == 1) {
                    animation = new TranslateAnimation(0f, ((float) this.tabWidth), 0f, 0f);
                }
                break;
            }
        }

        this.activity.currentPage = position;
        // setFillAfter keeps the cursor at the target tab once the 300 ms slide ends, instead of
        // snapping back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        this.activity.cursorImage.startAnimation(animation);
        // The flags make each page load only once, on its first selection.
        if (!this.activity.isLoaded && this.activity.currentPage == 0) {
            this.activity.initSearchPage();
            this.activity.isLoaded = true;
        }

        if (!this.activity.doctorsLoaded && this.activity.currentPage == 2) {
            this.activity.initNearbyPage();
            this.activity.doctorsLoaded = true;
        }

        this.activity.showTabBar();
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
