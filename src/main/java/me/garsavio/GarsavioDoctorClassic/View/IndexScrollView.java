package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class IndexScrollView
  extends ScrollView
{
  private SearchMarker scrollListener;

  public IndexScrollView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    enableOverScroll();
  }

  public IndexScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    enableOverScroll();
  }

  private void enableOverScroll()
  {
    try
    {
      // SDK holds the version as a string, and setOverScrollMode exists only from API 9. Overscroll
      // is turned off. An unparsable string leaves the default.
      if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 9)
        setOverScrollMode(OVER_SCROLL_NEVER);
      return;
    }
    catch (NumberFormatException localNumberFormatException)
    {
    }
  }

  protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if (this.scrollListener != null)
    {
      SearchMarker localSearchMarker = this.scrollListener;
    }
  }
}
