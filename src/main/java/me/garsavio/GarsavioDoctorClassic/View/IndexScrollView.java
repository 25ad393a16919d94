package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class IndexScrollView
  extends ScrollView
{
  private SearchMarker scrollListener;

  public IndexScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    disableOverScroll();
  }

  public IndexScrollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    disableOverScroll();
  }

  private void disableOverScroll()
  {
    try
    {
      // SDK holds the version as a string, and setOverScrollMode exists only from API 9. Overscroll
      // is turned off. An unparsable string leaves the default.
      if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 9)
        setOverScrollMode(OVER_SCROLL_NEVER);
      return;
    }
    catch (NumberFormatException e)
    {
    }
  }

  protected void onScrollChanged(int l, int t, int oldl, int oldt)
  {
    if (this.scrollListener != null)
    {
      SearchMarker listener = this.scrollListener;
    }
  }
}
