/*
 * Contract for a row that reports its index plus separate title and content views.
 */
package me.garsavio.GarsavioDoctorClassic.Widget.item;

import android.view.View;

public abstract interface ItemView
{
  public abstract int getIndex();

  public abstract View getTitleView();

  public abstract View getContentView();
}
