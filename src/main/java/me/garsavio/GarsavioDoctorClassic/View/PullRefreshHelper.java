package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

/**
 * A helper class encapsulating various trivial view operations associated with
 * a presenting a {@link RefreshableListView}. These include:
 * <ul>
 *   <li>Switching between Loading, Content and Error views based on the state of the requests.
 *   <li>Initializing RefreshListener and invoking the retry callback.
 * </ul>
 */
public final class PullRefreshHelper {
  /**
   * Set once by the constructor; null means taps on the empty view never retry.
   */
  RefreshListener2 callback;
  
  private RefreshableListView listView;
  private View emptyView;
  private TextView tipText;
  private ProgressBar progressBar;

  /**
   * The retry listeners read this at click time, so it must follow the last setState call.
   */
  LoadState state = LoadState.IDLE;

  /**
   * Creates a new {@link PullRefreshHelper} for the given activity and sets
   * the various view contains specified using constants.
   */
  public PullRefreshHelper(Activity activity, RefreshListener2 onRetry) {
    // Passes no pull-to-refresh listener.
    this(activity, onRetry, null);
  }

  /**
   * Creates a new {@link PullRefreshHelper} for the given activity and sets
   * the various view contains specified using constants. Also set the refresh
   * listener to the given refresh listener.
   */
  public PullRefreshHelper(Activity activity, RefreshListener2 onRetry, RefreshListener onRefresh) {
    // list_view must be a RefreshableListView, in the same layout as empty_view, loading_progress
    // and loading_tip.
    listView = (RefreshableListView) activity.findViewById(R.id.list_view);	
    listView.setRefreshListener(onRefresh);
    emptyView = activity.findViewById(R.id.empty_view);
    progressBar = (ProgressBar) activity.findViewById(R.id.loading_progress);
    tipText = (TextView) activity.findViewById(R.id.loading_tip);
    this.callback = onRetry;

    emptyView.setOnClickListener(new RefreshStateActivityRetryListener(this));
  }
  
  public PullRefreshHelper(View view, RefreshListener2 onRetry) {
	    this(view, onRetry, null);
  }

  public PullRefreshHelper(View view, RefreshListener2 onRetry, RefreshListener onRefresh) {
	    listView = (RefreshableListView) view.findViewById(R.id.list_view);
	    listView.setRefreshListener(onRefresh);
	    emptyView = view.findViewById(R.id.empty_view);
	    progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);
	    tipText = (TextView) view.findViewById(R.id.loading_tip);
	    this.callback = onRetry;

	    emptyView.setOnClickListener(new RefreshStateViewRetryListener(this));
  }
  
  public final RefreshableListView getListView() {
	  return this.listView;
  }
  
  public final void setState(LoadState state) {
	  setState(state, null);
  }
  
  public final void setStateWithResId(LoadState state, int resId) {
	  // Resolves the tip string through the list's context.
	  setState(state, listView.getContext().getString(resId));
  }

  /**
   * IDLE changes only the list and empty-view visibility, so the progress bar and tip keep their
   * previous values. REFRESH keeps the list visible while the progress bar shows.
   */
  public final void setState(LoadState state, String t) {
	this.state = state;
	if (state == LoadState.IDLE) {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	} else if (state == LoadState.EMPTY) {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		tipText.setText(t);
	} else if (state == LoadState.LOADING) {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		tipText.setText(t);
	} else if (state == LoadState.ERROR) {
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		tipText.setText(t);
	} else if (state == LoadState.REFRESH) {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		tipText.setText(t);
	}
  }
}
