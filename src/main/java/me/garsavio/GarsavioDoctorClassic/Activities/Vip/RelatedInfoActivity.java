/*
 * Lists content related to a problem. onCreate reads the problem id and sets up the list panel,
 * then loadRelatedInfo sends a SimilarContentRequest whose RelatedInfoLoadCallback receives this
 * activity. RelatedInfoRetryListener is given to the panel for retries.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.SearchRelatedAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarContentRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarContentResult;

public class RelatedInfoActivity extends CYDoctorNetworkActivity {
	ListViewBuilder listPanel;
	String problemId;
	SearchRelatedAdapter adapter;
	SimilarContentResult relatedInfo;

	/**
	 * Puts the panel in the loading state before sending the request, so it shows loading until
	 * the callback acts.
	 */
	final void loadRelatedInfo() {
		this.listPanel.setStateWithResId(LoadState.LOADING,R.string.pull_to_refresh_refreshing_label);
		getScheduler().sendRequest(new SimilarContentRequest(this.problemId, new RelatedInfoLoadCallback(this)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.similar_problem_view);
		titleBar.setTitle("相关内容");
		this.listPanel = new ListViewBuilder(this, new RelatedInfoRetryListener(this));
		// Read from the "problem_id" extra, so a caller must use that exact key, and a missing key
		// leaves it null.
		this.problemId = this.getIntent().getStringExtra("problem_id");
		this.listPanel.getListView().setSelector(android.R.color.transparent);
		this.adapter = new SearchRelatedAdapter(this);
		// 开始加载相关信息
		this.loadRelatedInfo();
		this.listPanel.getListView().setOnItemClickListener(new RelatedInfoItemClickListener(this));
	}
}
