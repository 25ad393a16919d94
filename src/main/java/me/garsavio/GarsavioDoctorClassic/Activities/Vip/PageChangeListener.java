/*
 * Moves the tab cursor under the selected page and loads pages on first view. It reads and writes
 * the host's currentPage, loaded and nearbyLoaded fields, so it shares that state with the
 * activity. On each selection it builds a horizontal slide from the cursor's old slot to its new
 * one, then records the new page. Pages 0 and 2 are set up only the first time they are shown, and
 * showSwitchTab runs after every selection.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    int offset;
    final AskDocNodeDiseaseDetailActivity activity;
    int reverseOffset;

    public PageChangeListener(AskDocNodeDiseaseDetailActivity host) {
        super();
        this.activity = host;
        // Each tab is one third of the screen width. With a width of 720, offset is 240 and
        // reverseOffset is -240.
        this.offset = activity.screenWidth / 3;
        this.reverseOffset = this.offset * -1;
    }

    /**
     * The three cursor slots are reverseOffset for page 0, 0 for page 1 and offset for page 2.
     * Each animation runs from the old page's slot to the new one, so moving from 2 to 0 slides
     * from 240 to -240.
     */
    @Override
    public final void onPageSelected(int page) {
        Animation trans = null;
        switch(page) {
            case 0: {
                if(this.activity.currentPage == 1) {
                    trans = new TranslateAnimation(0f, 
                    		reverseOffset, 0f, 0f);
                }
                else if(this.activity.currentPage == 2) {
                    trans = new TranslateAnimation(offset, reverseOffset, 0f, 0f);
                }
                break;
            }
            case 1: {
                if(this.activity.currentPage == 0) {
                    trans = new TranslateAnimation(reverseOffset, 0f, 0f, 0f);
                }
                else if(this.activity.currentPage == 2) {
                    trans = new TranslateAnimation(offset, 0f, 0f, 0f);
                }
                break;
            }
            case 2: {
                if(this.activity.currentPage == 0) {
                    trans = new TranslateAnimation(this.reverseOffset, this.offset, 
                    		0f, 0f);
                }
                else if(this.activity.currentPage == 1) {
                	trans = new TranslateAnimation(0f, this.offset, 0f, 0f);
                }
            }
        }

        // Must be updated before the checks below, because they test the new page and not the old
        // one.
        this.activity.currentPage = page;
        trans.setFillAfter(true);
        // 0x12c is 300, so each slide lasts 300 ms. setFillAfter keeps the cursor at its end slot
        // once the slide finishes.
        trans.setDuration(0x12c);
        this.activity.cursor.startAnimation(trans);
        // The flag is set before the setup call, so setupSearchPage runs at most once even if page
        // 0 is selected again.
        if(!this.activity.loaded && this.activity.currentPage == 0) {
            this.activity.loaded = true;
            this.activity.setupSearchPage();
        }

        // Same one-time rule for the nearby page, through nearbyLoaded and setupNearbyPage.
        if(!this.activity.nearbyLoaded && this.activity.currentPage == 2) {
            this.activity.nearbyLoaded = true;
            this.activity.setupNearbyPage();
        }

        this.activity.showSwitchTab();
    }

  public final void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  public final void onPageScrollStateChanged(int state) {
  }
}
