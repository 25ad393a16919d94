/*
 * Base screen for a paged list with pull-to-refresh and pull-to-load. onCreate reads the intent,
 * sets the subclass layout, connects PullRefreshHelper to the retry and pull listeners, installs
 * the subclass adapter and optional click listener, then starts the first load. Each load asks
 * buildRequest for a request at a start offset and sends it through the scheduler.
 * ListLoadCallback, which createCallback supplies, writes the results into items and the adapter.
 * Subclasses provide the layout, the adapter and the request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.ChannelBaseAdapter;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public abstract class RefreshableNLoadMoreListActivity extends CYDoctorNetworkActivity {

	public PullRefreshHelper refreshView;
	public ChannelBaseAdapter adapter;
	/**
	 * Shared with ListLoadCallback, which clears or appends to it; its size is the offset for the
	 * next load-more.
	 */
	public ArrayList items = new ArrayList();
	
	protected void handleIntent(Intent intent){}
	
	protected static void onDataPrepared(){};
	
	protected  abstract int getLayoutId();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before the layout and the first load, so subclasses can read extras that
		// buildRequest needs.
		handleIntent(getIntent());
		
		this.setContentView(getLayoutId());		
        
		refreshView = new PullRefreshHelper(this, 
				new PullDownRefreshListener(this), 
				new ListPullListener(this));
		
		// 可上拉&下拉刷新
        refreshView.getListView().setPullRefreshEnabled(true);
		refreshView.getListView().setPullLoadEnabled(true);
		// 去掉分隔线
		refreshView.getListView().setDividerHeight(0);
		
		// 设置点击监听器
		AdapterView.OnItemClickListener listener = getItemClickListener();
		if(listener != null){
			refreshView.getListView().setOnItemClickListener(listener);
		}
		// 适配器
        adapter = createAdapter();
        // The adapter is in place before the first loadData, because the callback rebuilds its
        // sections.
        refreshView.getListView().setAdapter(adapter);
				
		// 读取数据
		loadData(false, false);

	}

	protected abstract ChannelBaseAdapter createAdapter();

	protected AdapterView.OnItemClickListener getItemClickListener(){
		return null;
	}
	
	protected void onDataLoaded(List data){
		
	}
	
	
	protected abstract ApiRequest buildRequest(int start);
	
	protected ResponseListener createCallback(int start) {
		// start > 0 selects append mode. For example, start 0 replaces the items and start 40
		// appends to them.
		return new ListLoadCallback(this, start > 0);
	}
	
	/**
	 * With 40 items, load-more sends start 40 and leaves the view state alone. A refresh sends 0
	 * in the REFRESH state, and a first load or retry sends 0 in the LOADING state.
	 */
	protected final void loadData(boolean loadMore, boolean pullDown){
		int start = 0;
		if (loadMore) {
			start = items.size();
		} else {
			if (!pullDown) {	
				// 显示加载中..
				refreshView.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
			}
			else {
				refreshView.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
			}
		}		
		
		ApiRequest request = buildRequest(start);		
		getScheduler().sendRequest(request);
	}
	
	
}
