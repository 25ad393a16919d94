/*
 * Shows the user's doctors in a list that has pull-to-refresh and load-more turned off. onCreate
 * builds the panel and adapter, then calls loadDoctors once, so the list fills only from that
 * first request or from a retry.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter2;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorListRequest;

public class MyDoctorActivity extends CYDoctorNetworkActivity {

	PullRefreshHelper listPanel;
	/**
	 * Handed to DoctorListAdapter2 in onCreate. The adapter is built after this field is set, so
	 * any change to it must come before that point.
	 */
	int mode = 1;

	/**
	 * Shows the loading state before sending the request, so the panel reads as loading until
	 * MyDoctorLoadCallback handles the reply.
	 */
	final void loadDoctors() {
		this.listPanel.setStateWithResId(LoadState.LOADING,R.string.pull_to_refresh_refreshing_label);
		getScheduler().sendRequest(new DoctorListRequest(new MyDoctorLoadCallback(this)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.clinic_doctors_view);
		titleBar.setTitle("我的医生");
		this.listPanel = new PullRefreshHelper(this, new MyDoctorRefreshListener(
				this));
		// Only the first load and the refresh listener can fill the list, because both pull
		// gestures are off.
		listPanel.getListView().setPullRefreshEnabled(false);
		listPanel.getListView().setPullLoadEnabled(false);
		this.listPanel.getListView().setOnItemClickListener(new MyDoctorItemClickListener(this));
		this.listPanel.getListView().setAdapter(new DoctorListAdapter2(this, mode));
		loadDoctors();
	}
}
