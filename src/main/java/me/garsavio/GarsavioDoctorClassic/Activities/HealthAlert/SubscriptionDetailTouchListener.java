/*
 * Turns a horizontal scroll view into two snapping pages: a down event records the start x, move
 * events refresh that reference every fifth time, and a release picks a page from the scroll
 * offset and the recent swipe direction.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import android.view.MotionEvent;
import android.view.View;

final class SubscriptionDetailTouchListener
  implements View.OnTouchListener
{
  final HealthAlertSubscriptionDetailActivity activity;

  SubscriptionDetailTouchListener(HealthAlertSubscriptionDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    boolean handled = false;
    // Returning false for down and move events lets the scroll view keep scrolling on its own.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      activity.touchDownX = event.getX();
      activity.scrollState = 0;
    }
    else if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // On release, snap to the page the scroll position and the last swipe direction point to
      if (activity.currentPage == 1)
      {
        // Example: with getRight() 900 and currentPage 1, scrollX 200 is under 300, so a release 5
        // px left of the reference stays on the first page, but one 20 px left goes to the second.
        if ((activity.scrollView.getScrollX() < activity.scrollView.getRight() / 3) && !(event.getX() - activity.touchDownX < -10.0D))
        {
          HealthAlertSubscriptionDetailActivity.scrollToFirstPage(activity);
        }
        else
        {
          HealthAlertSubscriptionDetailActivity.scrollToSecondPage(activity);
        }
      }
      else if ((activity.scrollView.getScrollX() > activity.scrollView.getRight() * 2 / 3) && !(event.getX() - activity.touchDownX > 10.0D))
      {
        // From the other page the mirror rule applies: it stays on the second page only past two
        // thirds of getRight() with no swipe right of more than 10 px.
        HealthAlertSubscriptionDetailActivity.scrollToSecondPage(activity);
      }
      else
      {
        HealthAlertSubscriptionDetailActivity.scrollToFirstPage(activity);
      }
      // Consuming the release keeps the scroll view from acting on it after the snap has started.
      handled = true;
    }
    else
    {
      // Refresh the reference position every fifth move event
      activity.scrollState++;
      // Resetting every fifth move makes the release test measure the latest movement rather than
      // the whole drag.
      if (activity.scrollState % 5 == 0)
        activity.touchDownX = event.getX();
    }
    return handled;
  }
}
