/*
 * Lists problems similar to the one in the "problemId" extra and lets the user favor one.
 * favorProblem stores the tapped item in problem and either favors it at once or sends the user to
 * log in first. After a successful login, onActivityResult favors the stored item. Favoring
 * updates the list right away and then sends a FavorRequest.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.SimilarProblemAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblem;
import me.garsavio.GarsavioDoctorClassic.api.request.SimilarProblemsRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class SimilarProblemsActivity extends CYDoctorNetworkActivity {
	ListViewBuilder listPanel;
	String problemId;
	SimilarProblemAdapter adapter;
	/**
	 * The item waiting to be favored. It is set by favorProblem and read by refreshProblemItem,
	 * which needs it to be non-null.
	 */
	SimilarProblem problem = null;

	final void loadSimilar(String problemId) {
		this.listPanel.setStateWithResId(LoadState.LOADING,R.string.pull_to_refresh_refreshing_label);
		// Sections are cleared before each request, so a reload or retry does not append to old
		// results.
		this.adapter.clearSections();
		getScheduler().sendRequest(new SimilarProblemsRequest(problemId, new SimilarProblemsLoadCallback(this)));
	}

	/**
	 * Stores the item first, because after a login the request-code-1 result comes back without
	 * any reference to it.
	 */
	static void favorProblem(SimilarProblemsActivity activity, SimilarProblem item) {
		activity.problem = item;
		// 未登录时先登录，登录成功后在 onActivityResult 中继续
		if(!SessionManager.getInstance(activity).isLoggedIn()) {
			ActivityLauncher.startGarsavioLoginForResult(activity, 1, false);
		}
		else {
			activity.refreshProblemItem();
		}
	}

	/**
	 * Marks the item and adds one to its count, then redraws before sending the request. A count
	 * of 5 shows 6 at once, whatever the server later answers.
	 */
	final void refreshProblemItem() {
		this.problem.isCollected = true;
		++this.problem.collectNum;
		this.adapter.notifyDataSetChanged();
		ArrayList<String> idArray = new ArrayList<String>();
		idArray.add(this.problem.problemId);
		// Sends a one-id list with the fixed argument 4, and SimilarProblemsFavorCallback handles
		// the reply.
		getScheduler().sendRequest(new FavorRequest(idArray, 4, new SimilarProblemsFavorCallback(this)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 with RESULT_OK is the login started by favorProblem. Every other result
		// goes to the base class.
		if(requestCode == 1 && resultCode == RESULT_OK) {
			this.refreshProblemItem();
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.similar_problem_view);
		titleBar.setTitle("相似问答");
		titleBar.showLeftButton();
		Bundle extras = this.getIntent().getExtras();
		this.problemId = extras.getString("problemId");
		if(this.problemId == null) {
			this.finish();
		}

		// The adapter is attached before loadSimilar runs, because loadSimilar calls clearSections
		// on it.
		this.listPanel = new ListViewBuilder(this, new SimilarProblemsRetryListener(this));
		this.adapter = new SimilarProblemAdapter(this, new SimilarProblemsItemCallback(this));
		this.listPanel.getListView().setAdapter(this.adapter);
		this.listPanel.getListView().setOnItemClickListener(new SimilarProblemsItemClickListener(this));
		// 初始化完成了，开始加载相关内容
		this.loadSimilar(this.problemId);
	}
}
