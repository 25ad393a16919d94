/*
 * Retries loading when the empty view of a ListViewBuilder built from a View is clicked.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.view.View;

final class ListStateViewRetryListener implements View.OnClickListener {
	final ListViewBuilder owner;

    ListStateViewRetryListener(ListViewBuilder builder)
    {
      this.owner = builder;
    }

    public final void onClick(View view)
    {
      // Calls onRetry only if the owner is in ERROR at click time and has a callback; other clicks
      // are ignored.
      if ((this.owner.state == LoadState.ERROR) && (this.owner.callback != null))
        this.owner.callback.onRetry();
    }
}
