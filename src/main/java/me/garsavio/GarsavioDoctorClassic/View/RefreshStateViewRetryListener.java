/*
 * Retries loading when the empty view of a PullRefreshHelper built from a View is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class RefreshStateViewRetryListener implements View.OnClickListener {
	final PullRefreshHelper owner;

    RefreshStateViewRetryListener(PullRefreshHelper helper)
    {
      this.owner = helper;
    }

    public final void onClick(View view)
    {
      // Calls onRetry only while the helper is in ERROR and has a callback; other taps are
      // ignored.
      if ((owner.state == LoadState.ERROR) && (owner.callback != null))
        owner.callback.onRetry();
    }
}
