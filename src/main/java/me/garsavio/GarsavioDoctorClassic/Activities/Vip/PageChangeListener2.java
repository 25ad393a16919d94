/*
 * Slides the tab cursor under the three-tab pager of the disease detail activity and sets up the
 * first and third tabs lazily, the first time each is selected. It reads and then overwrites the
 * activity's currentPage, so the animation's start point depends on the page shown before.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class PageChangeListener2 implements android.support.v4.view.ViewPager.OnPageChangeListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;
  int offset;
  int negativeOffset;

  public PageChangeListener2(AskDocNodeDiseaseDetailFor39Activity activity)
  {
    this.activity = activity;
    // Each tab is a third of the screen width; on a 720-pixel screen offset is 240 and
    // negativeOffset is -240.
    this.offset = (activity.screenWidth / 3);
    this.negativeOffset = (-1 * this.offset);
  }

  @Override
  public final void onPageSelected(int position)
  {
    Animation animation = null;
    switch (position)
    {
    case 0:
    	// Tabs 0, 1 and 2 sit at negativeOffset, 0 and offset relative to the cursor's layout
    	// position, and each animation runs from the old tab's value to the new one, e.g. tab 2 to
    	// tab 0 runs from 240 to -240.
    	if (activity.currentPage == 1)
          animation = new TranslateAnimation(0.0F, negativeOffset, 0.0F, 0.0F);
        else if (activity.currentPage == 2)
          animation = new TranslateAnimation(offset, negativeOffset, 0.0F, 0.0F);
    	
    	break;    
    case 1:
      if (activity.currentPage == 0)
        animation = new TranslateAnimation(negativeOffset, 0.0F, 0.0F, 0.0F);
      else if (activity.currentPage == 2)
        animation = new TranslateAnimation(offset, 0.0F, 0.0F, 0.0F);
      break;
    case 2:
    	if (activity.currentPage == 0)
    		animation = new TranslateAnimation(negativeOffset, offset, 0.0F, 0.0F);
    	else if (activity.currentPage == 1)
            animation = new TranslateAnimation(0.0F, offset, 0.0F, 0.0F);
    	break;
    }
    
    // currentPage is updated before the lazy-setup checks below, which test the new page.
    activity.currentPage = position;
    // Fill-after keeps the cursor at its end position once the 300 ms animation finishes.
    animation.setFillAfter(true);
    animation.setDuration(300L);
    activity.cursorImage.startAnimation(animation);
    // Each flag is set through its mark method so the matching init runs only on the first visit
    // to that tab.
    if (!activity.hasDetailLoaded && activity.currentPage == 0)
    {
      AskDocNodeDiseaseDetailFor39Activity.markDetailLoaded(activity);
      AskDocNodeDiseaseDetailFor39Activity.initSearchView(activity);
    }
    if (!activity.hasSearched && activity.currentPage == 2)
    {
      AskDocNodeDiseaseDetailFor39Activity.markSearched(activity);
      AskDocNodeDiseaseDetailFor39Activity.initNearbyView(activity);
    }
    this.activity.showTabBar();
  }

  public final void onPageScrolled(int position, float offset, int offsetPixels) {
  }

  public final void onPageScrollStateChanged(int state) {
  }
}
