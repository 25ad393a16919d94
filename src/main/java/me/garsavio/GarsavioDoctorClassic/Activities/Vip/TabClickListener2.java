/*
 * Switches the disease detail activity's view pager to the tab index given at construction when
 * the bound tab view is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.view.View;

public final class TabClickListener2 implements View.OnClickListener
{
  final AskDocNodeDiseaseDetailFor39Activity activity;
  private int tab;

  public TabClickListener2(AskDocNodeDiseaseDetailFor39Activity activity, int pos)
  {
	    this.activity = activity;
	    this.tab = 0;
	    this.tab = pos;
	    return;
  }

  @Override
  public final void onClick(View view)
  {
	  this.activity.viewPager.setCurrentItem(this.tab);
  }
}
