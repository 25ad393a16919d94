/*
 * Shows a clinic's or one doctor's questions in two pull-to-refresh lists, one sorted by time and
 * one by favors; only the tab chosen at start is loaded and visible. onCreate reads the clinic
 * number or doctor id from the intent extras, gives each list a ProblemListAdapter3 and listener
 * objects, and calls loadLatestProblems or loadFavorProblems. Each of these either rebinds data it
 * already holds through bindProblemList or sends a ClinicProblemListRequest whose callback gets
 * the activity. Asking and favoring need a login: when logged out they record pendingAction (and
 * pendingProblem) and start login with request code 1, and onActivityResult then resumes the
 * stored action.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicProblemListRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.OwnerType;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.SortType;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;

public class ClinicDoctorProblemsActivity extends CYDoctorNetworkActivity {
	PullRefreshHelper latestList;
	ArrayList latestProblems;
	Bundle extras;
	/**
	 * Clinic number from the extras, or -1 when the intent has no clinic_no; in clinic mode it is
	 * formatted as the request owner id.
	 */
	int clinicNo;
	private String clinicName;
	private String doctorId;
	private String doctorName;
	PullRefreshHelper favorList;
	View favorListView;
	ArrayList favorProblems;
	View latestListView;
	/**
	 * Passed to the adapter's setClickable when that list is bound; both flags start false.
	 */
	boolean latestHasMore = false;
	boolean favorHasMore = false;
	/**
	 * Action to resume when login returns with request code 1; it is reset to NONE before
	 * resuming, so it runs once.
	 */
	ClinicDoctorProblemsType pendingAction = ClinicDoctorProblemsType.NONE;
	/**
	 * The problem the next onFavorPaid marks and sends; it is set before the login check so it is
	 * still there after the login round trip.
	 */
	ProblemItem pendingProblem = null;

	static void favorProblem(ClinicDoctorProblemsActivity activity, ProblemItem problem) {
		activity.pendingProblem = problem;
		if (!SessionManager.getInstance(activity).isLoggedIn()) {
			// favor again once the login has returned
			activity.pendingAction = ClinicDoctorProblemsType.FAVOR_PROBLEM;
			ActivityLauncher.startGarsavioLoginForResult(activity, 1, false);
		} else {
			// Already logged in, so the favor is applied at once.
			activity.onFavorPaid();
		}
	}

	/**
	 * Rebinds one list from stored data: the mode picks favorProblems or latestProblems and the
	 * matching adapter, replaces all sections with one untitled section, and sets the list state.
	 * The list for the mode must be non-null, because its size is read.
	 */
	final void bindProblemList(ClinicDoctorProblemsLoadMode mode) {
		ArrayList problems = null;
		ProblemListAdapter3 adapter = null;
		
		if (mode == ClinicDoctorProblemsLoadMode.FAVOR) {
			problems = favorProblems;
		} else {
			problems = latestProblems;
		}

		if (mode == ClinicDoctorProblemsLoadMode.FAVOR) {
			adapter = (ProblemListAdapter3)favorList.getListView().getAdapter();
		} else {
			adapter = (ProblemListAdapter3)latestList.getListView().getAdapter();
		}
		
		adapter.clearSections();
		adapter.addSection("", problems);
		// Clickable follows whether that list has more pages.
		adapter.setClickable((mode == ClinicDoctorProblemsLoadMode.FAVOR) ? favorHasMore : latestHasMore);
		adapter.setSelectable(false);

		if (mode == ClinicDoctorProblemsLoadMode.FAVOR) {
			favorList.getListView().requestLayout();
		} else {
			latestList.getListView().requestLayout();
		}
		
		// An empty list shows the no_content message in EMPTY state instead of IDLE.
		if (problems.size() > 0) {
			if (mode == ClinicDoctorProblemsLoadMode.FAVOR) {
				favorList.setState(LoadState.IDLE);
			} else {
				latestList.setState(LoadState.IDLE);
			}
		} else if (mode == ClinicDoctorProblemsLoadMode.FAVOR) {
			favorList.setStateWithResId(LoadState.EMPTY, R.string.no_content);
		} else {
			latestList.setStateWithResId(LoadState.EMPTY, R.string.no_content);
		}
	}

	/**
	 * Loads the time-sorted list. With data already held and neither loadMore nor cache set, it
	 * only rebinds. Otherwise it sends a request from offset count: a load-more with 20 items held
	 * asks from 20, while a first load or refresh asks from 0.
	 */
	final void loadLatestProblems(boolean loadMore, boolean cache) {
		OwnerType ownerType;
		boolean hasDoctor;
		String ownerId;

		int count = 0;
		if ((this.latestProblems != null) && (!loadMore) && (!cache)) {
			bindProblemList(ClinicDoctorProblemsLoadMode.NEW);
			return;
		}

		// A non-empty doctorId selects doctor mode; otherwise the clinic is the owner, so clinicNo
		// 42 gives ownerId "42" and a missing clinic_no gives "-1".
		if (!TextUtils.isEmpty(this.doctorId)) {
			hasDoctor = true;
		} else {
			hasDoctor = false;
		}

		if (hasDoctor) {
			ownerType = OwnerType.DOCTOR;
		} else {
			ownerType = OwnerType.CLINIC;
		}

		if (hasDoctor) {
			ownerId = this.doctorId;
		} else {
			ownerId = String.format("%d", clinicNo);
		}

		if (loadMore && (this.latestProblems != null)) {
			count = latestProblems.size();
		}

		// Only first loads and refreshes change the list state: LOADING without cache, REFRESH
		// with cache; a load-more leaves the state as it is.
		if (!loadMore) {
			if (!cache) {
				latestList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
			} else {
				latestList.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
			}
		}
		// The request is queued on the activity's scheduler, and its callback gets the activity
		// and the loadMore flag.
		this.getScheduler().sendOperation(new ClinicProblemListRequest(ownerType, ownerId, count, SortType.TIME, new ClinicDoctorProblemsAskCallback(this, loadMore)));
	}

	/**
	 * Logged in, it logs a ClickAsk event with the clinic name and opens the paid ask screen for
	 * this clinic. Logged out, it records ASK_PROBLEM and starts login, and onActivityResult calls
	 * this method again.
	 */
	final void askClinicDoctor() {
		if (SessionManager.getInstance(this).isLoggedIn()) {
			HashMap map = new HashMap();
			map.put("from", "clinic");
			map.put("clinic_name", clinicName);
			FlurryAgent.logEvent("ClickAsk", map);

			ActivityLauncher.startAskDoctorPaidProblemBySource(this, this.clinicNo, "PayFromClinic");
		} else {
			pendingAction = ClinicDoctorProblemsType.ASK_PROBLEM;
			ActivityLauncher.startGarsavioLoginForResult(this, 1, false);
		}
	}

	/**
	 * Same flow as loadLatestProblems, but it uses favorProblems, favorList, SortType.FAVOR and
	 * the favor callback.
	 */
	final void loadFavorProblems(boolean loadMore, boolean cache) {
		OwnerType ownerType;
		boolean hasDoctor;
		String ownerId;
		
		int count = 0;
		if ((this.favorProblems != null) && (!loadMore) && (!cache)) {
			bindProblemList(ClinicDoctorProblemsLoadMode.FAVOR);
			return;
		}

		if (!TextUtils.isEmpty(this.doctorId)) {
			hasDoctor = true;
		} else {
			hasDoctor = false;
		}

		if (hasDoctor) {
			ownerType = OwnerType.DOCTOR;
		} else {
			ownerType = OwnerType.CLINIC;
		}

		if (hasDoctor) {
			ownerId = this.doctorId;
		} else {
			ownerId = String.format("%d", clinicNo);
		}

		if (loadMore && (this.favorProblems != null)) {
			count = this.favorProblems.size();
		}

		if (!loadMore) {
			if (!cache) {
				favorList.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
			} else {
				favorList.setStateWithResId(LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
			}
		}
		this.getScheduler().sendOperation(new ClinicProblemListRequest(ownerType, ownerId, count, SortType.FAVOR, new ClinicDoctorProblemsFavorCallback(this, loadMore)));
	}

	/**
	 * Marks pendingProblem as favored and raises its count locally before the request is sent,
	 * then redraws both adapters so whichever list shows the item updates. pendingProblem must be
	 * set first, as favorProblem does.
	 */
	final void onFavorPaid() {
		pendingProblem.isFavor = true;
		pendingProblem.favorNum ++;

		((BaseAdapter)favorList.getListView().getAdapter()).notifyDataSetChanged();
		((BaseAdapter)latestList.getListView().getAdapter()).notifyDataSetChanged();

		// Sends the favor for the problem's id; the result goes to ClinicDoctorFavorCallback.
		getScheduler().sendOperation(new FavorClinicProblemRequest(pendingProblem.problemId, new ClinicDoctorFavorCallback(this)));
	}

	/**
	 * Opens the clinic's doctor list using the clinic name read from the extras, not the
	 * clinicName field.
	 */
	static void showClinicDoctors(ClinicDoctorProblemsActivity activity) {
		FlurryAgent.logEvent("actionDoctorList");
		ActivityLauncher.startClinicDoctorList(activity, activity.clinicNo, activity.extras.getString("clinic_name"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only request code 1 with RESULT_OK resumes a pending action; any other result goes to
		// the base class and leaves pendingAction unchanged.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (pendingAction == ClinicDoctorProblemsType.ASK_PROBLEM) {
				FlurryAgent.logEvent("actionAskDoctorFree");
				pendingAction = ClinicDoctorProblemsType.NONE;
				askClinicDoctor();
			} else if ( pendingAction == ClinicDoctorProblemsType.FAVOR_PROBLEM ) {
				pendingAction = ClinicDoctorProblemsType.NONE;
				onFavorPaid();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Extras must be present, since every later key lookup reads this bundle.
		extras = getIntent().getExtras();

		if (extras.containsKey("clinic_no")) {
			this.clinicNo = extras.getInt("clinic_no");
			this.clinicName = extras.getString("clinic_name");
		} else {
			this.clinicNo = -1;
		}
		
		// A doctorId switches the screen to one doctor's replies.
		if (extras.containsKey("doctorId")) {
			this.doctorId = extras.getString("doctorId");
			this.doctorName = extras.getString("doctorName");
		}
		
		this.setContentView(R.layout.clinic_doctor_problems_view);
		favorListView = findViewById(R.id.good_list_view);
		favorList = new PullRefreshHelper(favorListView, new ClinicDoctorProblemsLoadMoreListener(this), 
				new ClinicDoctorProblemsPagerListener(this));
		favorList.getListView().setPullLoadEnabled(true);
		favorList.getListView().setPullRefreshEnabled(true);
		latestListView = findViewById(R.id.latest_list_view);
		latestList = new PullRefreshHelper(latestListView, new ClinicDoctorProblemsMoreListener(this), 
				new ClinicDoctorProblemsPageListener(this));
		latestList.getListView().setPullLoadEnabled(true);
		latestList.getListView().setPullRefreshEnabled(true);
		
		// Both adapters get the clinic number and name; each list has its own select listener and
		// item-click listener.
		favorList.getListView().setAdapter(new ProblemListAdapter3(this, this.clinicNo, this.clinicName, 
				new ClinicDoctorProblemsSelectListener(this)));
		latestList.getListView().setAdapter(new ProblemListAdapter3(this, this.clinicNo, this.clinicName, 
				new ClinicDoctorProblemsChoiceListener(this)));
		

		favorList.getListView().setOnItemClickListener(new ClinicDoctorProblemsItemClickListener(this));
		latestList.getListView().setOnItemClickListener(new ClinicDoctorProblemsEntryClickListener(this));

		// Doctor mode titles the screen with the doctor's name and hides the bottom bar; clinic
		// mode titles it with the clinic name from the extras.
		if (!TextUtils.isEmpty(this.doctorId)) {
			this.titleBar.setTitle(this.doctorName + "医生回复");
			this.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
		} else {
			this.titleBar.setTitle(extras.getString("clinic_name") + "诊所");
		}

		View latest = this.findViewById(R.id.latest);
		
		View favors = this.findViewById(R.id.favors);
		// Each tab listener is given the clicked tab first and the other tab second.
		latest.setOnClickListener(new ClinicDoctorProblemsFavorTabListener(this, latest, favors));
		favors.setOnClickListener(new ClinicDoctorProblemsAskTabListener(this, favors, latest));
		this.findViewById(R.id.ask_problems).setOnClickListener(new ClinicDoctorProblemsRefreshClickListener(this));
		this.findViewById(R.id.ask_via_phone).setOnClickListener(new ClinicDoctorProblemsRetryClickListener(this));

		// Starts on the time-sorted tab unless problemType is present and false, which opens the
		// favor tab.
		ClinicDoctorProblemsLoadMode mode = ClinicDoctorProblemsLoadMode.NEW;
		if ( extras.containsKey("problemType" ) )
		{
			boolean newType = extras.getBoolean("problemType");
			if (newType)
			{
				mode = ClinicDoctorProblemsLoadMode.NEW;
			}
			else
			{
				mode = ClinicDoctorProblemsLoadMode.FAVOR;
			}
		}
		
		// The selected tab is disabled, only its list is loaded, and the other list view is
		// hidden.
		if (mode == ClinicDoctorProblemsLoadMode.NEW)
		{
			latest.setEnabled(false);
			favors.setEnabled(true);

			this.loadLatestProblems(false, false);
			favorListView.setVisibility(View.GONE);
		}
		else
		{
			latest.setEnabled(true);
			favors.setEnabled(false);
			
			this.loadFavorProblems(false, false);
			latestListView.setVisibility(View.GONE);
		}

		// The specialist button appears only in clinic mode.
		if ( TextUtils.isEmpty(this.doctorId) )
		{
			titleBar.setRightButtonVisibility(View.VISIBLE);
			titleBar.setRightButton(this.getString(R.string.specialist), new ClinicDoctorListAddClickListener(this));
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
}
