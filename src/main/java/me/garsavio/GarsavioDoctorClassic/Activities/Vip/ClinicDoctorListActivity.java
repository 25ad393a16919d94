/*
 * Lists a clinic's doctors in three tabs, each with its own pull-refresh view, adapter and doctor
 * list, kept in parallel lists indexed 0 to 2. selectTab shows one tab and loads it only while its
 * list is empty. loadDoctors sends a ClinicDoctorListRequest using the tab's type code and the
 * current list size as offset, with a callback tagged by tab index. Each tab's adapter selectable
 * flag serves as its in-flight guard.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter2;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDoctorListRequest;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;

public class ClinicDoctorListActivity extends CYDoctorNetworkActivity {

	/**
	 * Stays 1 when the clinic_no extra is absent, and is passed to every adapter and request.
	 */
	int clinicNo = 1;
	Bundle extras;
	boolean askViaPhone = false;
	boolean quickPass = false;
	private ArrayList tabContainers = new ArrayList();
	private ArrayList tabButtons = new ArrayList();
	ArrayList pullRefreshViews = new ArrayList();
	ArrayList doctorAdapters = new ArrayList();
	ArrayList doctorLists = new ArrayList();
	private int lastCount;
	/**
	 * Shared by all tabs but overwritten just before each request, so it only holds the type of
	 * the latest load.
	 */
	private String doctorType = "n";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.clinic_doctors_view);
		extras = getIntent().getExtras();

		if (extras.containsKey("clinic_no")) {
			clinicNo = extras.getInt("clinic_no");
			titleBar.setTitle(extras.getString("clinic_name") + "专家列表");
		}

		askViaPhone = extras.getBoolean("askViaPhone", false);
		quickPass = extras.getBoolean("quickPass", false);

		this.tabContainers.add(findViewById(R.id.all_doc));
		this.tabContainers.add(findViewById(R.id.good_doc));
		this.tabContainers.add(findViewById(R.id.quick_doc));
		this.tabButtons.add((Button) findViewById(R.id.all_doc_btn));
		this.tabButtons.add((Button) findViewById(R.id.good_doc_btn));
		this.tabButtons.add((Button) findViewById(R.id.quick_doc_btn));

		// Each listener carries its tab index so one click handler class serves all three buttons.
		for (int i = 0; i < 3; i++) {
			((Button) this.tabButtons.get(i))
					.setOnClickListener(new ClinicDoctorListIndexClickListener(
							this, i));
		}

		for (int i = 0; i < 3; i++) {
			// Both load listeners carry the tab index so pull-to-refresh and load-more act on
			// their own tab.
			PullRefreshHelper pullRefreshView = new PullRefreshHelper(
					(View) this.tabContainers.get(i),
					new ClinicDoctorListLoadListener(this, i),
					new ClinicDoctorListLoadListener2(this, i));
			pullRefreshView.getListView().setPullRefreshEnabled(true);
			pullRefreshView.getListView().setPullLoadEnabled(true);
			DoctorListAdapter2 docAdapter = new DoctorListAdapter2(this,
					this.clinicNo);
			this.doctorAdapters.add(docAdapter);
			this.doctorLists.add(new ArrayList());
			pullRefreshView.getListView().setAdapter(docAdapter);
			pullRefreshViews.add(pullRefreshView);
		}
		for (int i = 0; i < 3; i++) {
			((PullRefreshHelper) pullRefreshViews.get(i)).getListView().setOnItemClickListener(
					new ClinicDoctorListItemClickListener(this));

		}
		selectTab(0);

	}

	final void selectTab(int tabIndex) {
		for (int i = 0; i < 3; i++) {
			// The selected tab's button is disabled so pressing it again does nothing; the others
			// are re-enabled.
			if (i == tabIndex) {
				((View) tabContainers.get(i)).setVisibility(View.VISIBLE);
				((Button) tabButtons.get(i)).setEnabled(false);
				if (((ArrayList) doctorLists.get(i)).size() == 0) {
					loadDoctors(false, false, i);
				}
			} else {
				((Button) tabButtons.get(i)).setEnabled(true);
				((View) tabContainers.get(i)).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * isPaging false clears the tab's list and resets the pull states; refreshOnly picks the
	 * REFRESH state instead of LOADING for that reset.
	 */
	final void loadDoctors(boolean isPaging, boolean refreshOnly,
			int tabType) {

		// 该标签页正在加载时不重复请求
		if (!((DoctorListAdapter2) this.doctorAdapters.get(tabType)).isSelectable()) {
			if (!isPaging) {
				((ArrayList) this.doctorLists.get(tabType)).clear();
				((PullRefreshHelper) pullRefreshViews.get(tabType)).getListView()
						.setPullLoadEnabled(true);
				if (!refreshOnly)
					((PullRefreshHelper) pullRefreshViews.get(tabType)).setStateWithResId(
							LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
				else
					((PullRefreshHelper) pullRefreshViews.get(tabType)).setStateWithResId(
							LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
			}
			// Tab indexes map to type codes: 0 to n, 1 to g, 2 to q.
			if (tabType == 0)
				this.doctorType = "n";
			else if (tabType == 1)
				this.doctorType = "g";
			else if (tabType == 2) {
				this.doctorType = "q";
			}
			// The offset is the current list size: 0 after a fresh load clears the list, or 20
			// when paging with 20 doctors loaded.
			this.lastCount = ((ArrayList) doctorLists.get(tabType)).size();
			((DoctorListAdapter2) doctorAdapters.get(tabType)).setSelectable(true);

			ClinicDoctorListRequest request = new ClinicDoctorListRequest(
					clinicNo, lastCount, doctorType,
					new ClinicDoctorListLoadCallback(this, tabType));

			getScheduler().sendOperation(request);
		}
	}

}
