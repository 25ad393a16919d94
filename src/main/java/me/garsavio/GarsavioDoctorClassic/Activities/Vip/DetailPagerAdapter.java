/*
 * Supplies a fixed list of page views to a ViewPager, adding a page's view when the pager asks for
 * that position and removing it when the page is dropped.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class DetailPagerAdapter extends android.support.v4.view.PagerAdapter
{
  final AskDocNodeDiseaseDetailFor39Activity activity;
  /**
   * Holds View objects; the page count and each position come straight from this list, so changing
   * it requires notifying the adapter.
   */
  public List pages;

  public DetailPagerAdapter(AskDocNodeDiseaseDetailFor39Activity paramActivity, List paramListView)
  {
	this.activity = paramActivity;
    this.pages = paramListView;
  }

  @Override
  public final int getCount()
  {
    return this.pages.size();
  }

  @Override
  public final Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.pages.get(paramInt), 0);
    return this.pages.get(paramInt);
  }

  @Override
  public final boolean isViewFromObject(View view, Object obj)
  {
	  // instantiateItem returns the page view itself as the key, so an identity comparison matches
	  // a view to its key.
	  return view == obj;
  }

  @Override
  public final void destroyItem(View paramView, int paramInt, Object object)
  {
    ((ViewPager)paramView).removeView((View)this.pages.get(paramInt));
  }
}
