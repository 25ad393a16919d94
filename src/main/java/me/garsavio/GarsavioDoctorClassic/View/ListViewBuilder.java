/*
 * Finds a list, an empty view, a progress bar and a tip text by fixed ids, in an Activity or in a
 * View, and switches between them for each LoadState. setState records the state, and the retry
 * listener on the empty view reads it at click time. This way a tap on the empty view retries only
 * while the state is ERROR.
 */
package me.garsavio.GarsavioDoctorClassic.View;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;

public final class ListViewBuilder {
	private IndexableListView listView;
	private View emptyView;
	private TextView tipText;
	private ProgressBar progressBar;
	/**
	 * Package-visible so that the retry listeners can read it.
	 */
	LoadState state = LoadState.IDLE; // 初始为IDLE状态
	/**
	 * May be null; the retry listeners check for that before calling it.
	 */
	RefreshListener2 callback;
	
	public ListViewBuilder(Activity activity, RefreshListener2 onRetry) {
		listView = (IndexableListView) activity.findViewById(R.id.list_view);
		// The alphabet index is always turned off for lists built here.
		listView.setIndexEnabled(false);
		emptyView = activity.findViewById(R.id.empty_view);
		progressBar = (ProgressBar) activity.findViewById(R.id.loading_progress);
		tipText = (TextView) activity.findViewById(R.id.loading_tip);
		this.callback = onRetry;
		
		emptyView.setOnClickListener(new ListStateActivityRetryListener(this));
    }
	
	public ListViewBuilder(View view, RefreshListener2 onRetry) {
		listView = (IndexableListView) view.findViewById(R.id.list_view);
		listView.setIndexEnabled(false);
		emptyView = view.findViewById(R.id.empty_view);
		progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);
		tipText = (TextView) view.findViewById(R.id.loading_tip);
		this.callback = onRetry;
		
		emptyView.setOnClickListener(new ListStateViewRetryListener(this));
    }
	
	/**
	 * Makes both views visible without changing the recorded state.
	 */
	public final void show() {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.VISIBLE);
	}
	
	public final void setState(LoadState state) {
		// Passes null as the tip text.
		setState(state, null);
	}
	
	public final void setStateWithResId(LoadState state, int resId) {
		// The string is resolved through the list view's context.
		setState(state, listView.getContext().getString(resId));
	}
	
	public final void setState(LoadState state, String t) {
		this.state = state;
		// IDLE leaves the progress bar and tip text as they were, so the text argument is ignored
		// here.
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
	
	public final IndexableListView getListView() {
		return this.listView;
	}
}
