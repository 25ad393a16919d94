/*
 * A ListView whose header and footer follow the finger while the list is at its first or last row,
 * growing by drag distance divided by 1.8. A release sets refreshing when the header is past
 * readyHeight. It sets loading when pull-load is on and the footer margin exceeds 50, and each
 * case switches its view to state 2. The header then collapses to readyHeight or 0 and the footer
 * margin to 0, animated by one Scroller that computeScroll applies according to scrollToFooter.
 * The list registers itself as the platform scroll listener to record totalItemCount, and forwards
 * events to the listener given through setOnScrollListener.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

public class XListView extends ListView implements AbsListView.OnScrollListener
{
  /**
   * -1 marks that no previous raw Y is known. Both constructors set it, and each gesture end
   * resets it.
   */
  private float lastY;
  private XListViewHeader headerView;
  private MarkerInterface loadListener;
  private Scroller scroller;
  private AbsListView.OnScrollListener userScrollListener;
  /**
   * 0 routes Scroller values to the header height, and 1 routes them to the footer margin.
   */
  private int scrollToFooter;
  private int readyHeight;
  private boolean refreshing;
  private boolean footerAdded;
  /**
   * The row count from the latest onScroll, including header and footer, so total − 1 is the
   * footer's position.
   */
  private int totalItemCount;
  private XListViewFooter footerView;
  private boolean loading;
  private boolean pullRefreshEnabled;
  private boolean pullLoadEnabled;

  public XListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.lastY = -1.0F;
    this.pullRefreshEnabled = true;
    this.refreshing = false;
    this.footerAdded = false;
    init(context);
  }

  public XListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.lastY = -1.0F;
    this.pullRefreshEnabled = true;
    this.refreshing = false;
    this.footerAdded = false;
    init(context);
  }

  private void dispatchScrollCallback()
  {
    if ((this.userScrollListener instanceof ScrollEventListener))
    {
      AbsListView.OnScrollListener listener = this.userScrollListener;
    }
  }

  private void init(Context context)
  {
    this.scroller = new Scroller(context, new DecelerateInterpolator());
    // The superclass setter is used because setOnScrollListener here only stores the caller's
    // listener.
    super.setOnScrollListener(this);
    this.headerView = new XListViewHeader(context);
    addHeaderView(this.headerView);
    this.footerView = new XListViewFooter(context);
    this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new XListViewLayoutListener(this));
  }

  public void computeScroll()
  {
    if (this.scroller.computeScrollOffset())
    {
      if (this.scrollToFooter == 0)
        this.headerView.setVisibleHeight(this.scroller.getCurrY());
      else
        this.footerView.setBottomMargin(this.scroller.getCurrY());
      postInvalidate();
      dispatchScrollCallback();
    }
    super.computeScroll();
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.totalItemCount = totalItemCount;
    if (this.userScrollListener != null)
      this.userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
  }

  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (this.userScrollListener != null)
      this.userScrollListener.onScrollStateChanged(view, scrollState);
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    // Seeds lastY when a gesture's first event here is not a down, making its first delta 0.
    if (this.lastY == -1.0F)
      this.lastY = event.getRawY();
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.lastY = event.getRawY();
      break;
    case MotionEvent.ACTION_MOVE:
    {
      float deltaY = event.getRawY() - this.lastY;
      this.lastY = event.getRawY();
      // Example: at the first row, a 36 px downward move adds 20 to the header height. Above
      // readyHeight the header goes to state 1.
      if ((getFirstVisiblePosition() == 0) && ((this.headerView.getVisibleHeight() > 0) || (deltaY > 0.0F)))
      {
        float pull = deltaY / 1.8F;
        if (this.pullRefreshEnabled)
        {
          this.headerView.setVisibleHeight((int)pull + this.headerView.getVisibleHeight());
          if ((this.pullRefreshEnabled) && (!this.refreshing))
          {
            if (this.headerView.getVisibleHeight() > this.readyHeight)
              this.headerView.setState(1);
            else
              this.headerView.setState(0);
          }
          setSelection(0);
        }
        dispatchScrollCallback();
        break;
      }
      // Example: at the last row, a 90 px upward move adds 50 to the margin. Beyond 50 the footer
      // shows its ready hint.
      if ((getLastVisiblePosition() == this.totalItemCount - 1) && ((this.footerView.getBottomMargin() > 0) || (deltaY < 0.0F)))
      {
        float pull = -deltaY / 1.8F;
        int margin = (int)pull + this.footerView.getBottomMargin();
        if ((this.pullLoadEnabled) && (!this.loading))
        {
          if (margin > 50)
            this.footerView.setState(1);
          else
            this.footerView.setState(0);
        }
        this.footerView.setBottomMargin(margin);
      }
      break;
    }
    default:
      if (getFirstVisiblePosition() == 0)
      {
        if ((this.pullRefreshEnabled) && (this.headerView.getVisibleHeight() > this.readyHeight))
        {
          this.refreshing = true;
          this.headerView.setState(2);
          if (this.loadListener != null)
          {
            MarkerInterface listener = this.loadListener;
          }
        }
        int height = this.headerView.getVisibleHeight();
        // Example with readyHeight 100: a height of 150 while refreshing animates to 100, and
        // without a refresh it animates to 0. A refreshing header at or below 100 stays where it
        // is.
        if ((height != 0) && ((!this.refreshing) || (height > this.readyHeight)))
        {
          int targetHeight = 0;
          if ((this.refreshing) && (height > this.readyHeight))
            targetHeight = this.readyHeight;
          this.scrollToFooter = 0;
          this.scroller.startScroll(0, height, 0, targetHeight - height, 400);
          invalidate();
        }
      }
      if (getLastVisiblePosition() == this.totalItemCount - 1)
      {
        if ((this.pullLoadEnabled) && (this.footerView.getBottomMargin() > 50))
        {
          // State 2 shows the footer's progress bar.
          this.loading = true;
          this.footerView.setState(2);
          if (this.loadListener != null)
          {
            MarkerInterface listener = this.loadListener;
          }
        }
        int margin = this.footerView.getBottomMargin();
        if (margin > 0)
        {
          // This restart of the shared Scroller replaces any header animation started above in the
          // same release.
          this.scrollToFooter = 1;
          this.scroller.startScroll(0, margin, 0, -margin, 400);
          invalidate();
        }
      }
      this.lastY = -1.0F;
      break;
    }
    return super.onTouchEvent(event);
  }

  public void setAdapter(ListAdapter adapter)
  {
    // The footer is added only once, before the first adapter is set.
    if (!this.footerAdded)
    {
      this.footerAdded = true;
      addFooterView(this.footerView);
    }
    super.setAdapter(adapter);
  }

  public void setOnScrollListener(AbsListView.OnScrollListener listener)
  {
    // The list stays the platform listener and passes events on to this one.
    this.userScrollListener = listener;
  }
}
