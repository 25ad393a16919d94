/*
 * A ListView with a pull-down header and a pull-up footer, both driven by onTouchEvent. Drags at
 * the top grow the header's visible height, and drags at the end grow the footer's bottom margin,
 * each by finger travel divided by 1.8. On release it starts a refresh when the header exceeds
 * readyHeight, or a load when the margin exceeds 50. It then springs both back through one
 * Scroller, which computeScroll applies to the part named by scrollToFooter. The list is its own
 * platform scroll listener, recording totalItemCount and forwarding events. finishRefresh and
 * stopLoadMore end the two states.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import me.garsavio.GarsavioDoctorClassic.R;

public class RefreshableListView extends ListView implements AbsListView.OnScrollListener
{
  private boolean pullLoadEnabled;
  private boolean pullRefreshEnabled = true;
  private RefreshListener refreshListener;
  private boolean loading;
  RelativeLayout headerContent;
  private boolean refreshing = false;
  private AbsListView.OnScrollListener userScrollListener;
  private XListViewHeader headerView;
  private XListViewFooter footerView;
  /**
   * -1 marks that no previous raw Y is known, and it is reset at the end of each gesture.
   */
  private float lastY = -1.0F;
  private float currentY = 0.0F;
  private Scroller scroller;
  /**
   * 0 sends Scroller values to the header height, and 1 sends them to the footer margin.
   */
  private int scrollToFooter;
  private float downY = 0.0F;
  private ListAdapter adapter;
  private int totalItemCount;
  /**
   * The header height a release must exceed to start a refresh. It is not assigned in this class.
   */
  int readyHeight;
  private boolean footerAdded = false;

  public RefreshableListView(Context context)
  {
    super(context);
    init(context);
  }

  public RefreshableListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  public RefreshableListView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context)
  {
    this.scroller = new Scroller(context, new DecelerateInterpolator());
    // The superclass setter is needed because the override below only stores the caller's
    // listener.
    super.setOnScrollListener(this);
    this.headerView = new XListViewHeader(context);
    this.headerContent = ((RelativeLayout)this.headerView.findViewById(R.id.xlistview_header_content));
    addHeaderView(this.headerView);
    this.footerView = new XListViewFooter(context);
    this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new RefreshableListViewLayoutListener(this));
  }

  private void dispatchScrollCallback()
  {
    if ((this.userScrollListener instanceof ScrollStateListener))
    {
      AbsListView.OnScrollListener listener = this.userScrollListener;
    }
  }

  /**
   * 重置列表头部
   */
  private void resetHeader()
  {
    int height = this.headerView.getVisibleHeight();
    // Nothing needs animating when the header is closed. While refreshing, a header at or below
    // readyHeight stays open.
    if ((height == 0) || ((this.refreshing) && (height <= this.readyHeight)))
      return;
    int targetHeight = 0;
    if ((this.refreshing) && (height > this.readyHeight))
      targetHeight = this.readyHeight;
    this.scrollToFooter = 0;
    // Example with height 150 and readyHeight 100: when refreshing it scrolls by −50 to 100,
    // otherwise by −150 to 0, over 400 ms.
    this.scroller.startScroll(0, height, 0, targetHeight - height, 400);
    invalidate();
  }

  final void startLoadMore()
  {
    this.loading = true;
    // State 2 shows the footer's progress bar and hides its hint.
    this.footerView.setState(2);
    if (this.refreshListener != null)
      this.refreshListener.onLoadMore();
  }

  public final void finishRefresh()
  {
    if (this.refreshing)
    {
      this.refreshing = false;
      resetHeader();
    }
  }

  public final void setRefreshListener(RefreshListener listener)
  {
    this.refreshListener = listener;
  }

  public final void setPullRefreshEnabled(boolean enabled)
  {
    this.pullRefreshEnabled = enabled;
    if (!this.pullRefreshEnabled)
    {
      this.headerContent.setVisibility(View.INVISIBLE);
      this.headerView.hide();
      return;
    }
    this.headerContent.setVisibility(View.VISIBLE);
    this.headerView.show();
  }

  public final void stopLoadMore()
  {
    if ((this.pullLoadEnabled) && (this.loading))
    {
      this.loading = false;
      this.footerView.setState(0);
    }
  }

  public final void setPullLoadEnabled(boolean enabled)
  {
    this.pullLoadEnabled = enabled;
    if (!this.pullLoadEnabled)
    {
      this.footerView.hideContent();
      this.footerView.setOnClickListener(null);
      return;
    }
    // Re-enabling clears loading, shows the normal hint and installs a click listener on the
    // footer.
    this.loading = false;
    this.footerView.showContent();
    this.footerView.setState(0);
    this.footerView.setOnClickListener(new RefreshableListViewClickListener(this));
  }

  public final boolean isRefreshing()
  {
    return this.refreshing;
  }

  public final boolean isPullingUp()
  {
    // Y grows downward, so a current Y above the down Y means the finger moved up.
    return this.currentY < this.downY;
  }

  public void computeScroll()
  {
    if (this.scroller.computeScrollOffset())
    {
      // Runs while an animation started by resetHeader or a release is active. postInvalidate
      // keeps frames coming until the Scroller finishes.
      if (this.scrollToFooter == 0)
        this.headerView.setVisibleHeight(this.scroller.getCurrY());
      else
        this.footerView.setBottomMargin(this.scroller.getCurrY());
      postInvalidate();
      dispatchScrollCallback();
    }
    super.computeScroll();
  }

  public final boolean isSmallMove()
  {
    return Math.abs(this.currentY - this.downY) < 50.0F;
  }

  public ListAdapter getAdapter()
  {
    // Returns the adapter as it was given, not the header/footer wrapper the ListView uses
    // internally.
    return this.adapter;
  }

  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The count includes header and footer rows, so once the footer is added, total − 1 is the
    // footer's position.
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
    // Seeds lastY when a gesture's first event here is not a down, so its first delta is 0.
    if (this.lastY == -1.0F)
    	this.lastY = event.getRawY();
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.lastY = event.getRawY();
      this.downY = event.getY();
      this.currentY = this.downY;
      break;
    case MotionEvent.ACTION_MOVE:
    {
      float deltaY = event.getRawY() - this.lastY;
      this.lastY = event.getRawY();
      this.currentY = event.getY();
      // Example: at the top, a move of 36 px down adds 20 to the header height.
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
        // Breaking here skips the footer branch for this move, even with pull-to-refresh turned
        // off.
        dispatchScrollCallback();
        break;
      }
      if ((getLastVisiblePosition() == this.totalItemCount - 1) && ((this.footerView.getBottomMargin() > 0) || (deltaY < 0.0F)))
      {
        // Example: a move of 90 px up adds 50 to the margin, and above 50 the footer shows its
        // ready hint.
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
    // Up, cancel and any other action end the drag.
    default:
      if (getFirstVisiblePosition() == 0)
      {
        if ((this.pullRefreshEnabled) && (this.headerView.getVisibleHeight() > this.readyHeight))
        {
          // refreshing is set before the listener runs, so onRefresh already sees isRefreshing()
          // as true.
          this.refreshing = true;
          this.headerView.setState(2);
          if (this.refreshListener != null)
          {
            if (!this.refreshing)
            {
              this.refreshing = true;
              this.headerView.show();
            }
            this.refreshListener.onRefresh();
          }
        }
        resetHeader();
      }
      if (getLastVisiblePosition() == this.totalItemCount - 1)
      {
        if ((this.pullLoadEnabled) && (this.footerView.getBottomMargin() > 50))
          startLoadMore();
        int margin = this.footerView.getBottomMargin();
        if (margin > 0)
        {
          // Header and footer share one Scroller, so this restart replaces a header animation
          // begun just above.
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
    this.adapter = adapter;
    super.setAdapter(adapter);
  }

  public void setOnScrollListener(AbsListView.OnScrollListener listener)
  {
    // The list stays the platform listener and forwards events to this one.
    this.userScrollListener = listener;
  }
}
