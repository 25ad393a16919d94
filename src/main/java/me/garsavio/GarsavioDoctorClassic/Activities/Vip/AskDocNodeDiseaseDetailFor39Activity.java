/*
 * Shows one disease in a three-page ViewPager: problem search, the disease detail list, and nearby
 * care. The disease comes either serialized in the launching intent or, when opened from the
 * user's collection, from a DiseaseDetailRequest whose listener is requestListener. initDetailView
 * fills the detail page and the collect button, and initSearchView and initNearbyView fill the
 * other two pages. Collecting and uncollecting go to the server when logged in and only to local
 * PrefStore otherwise. The activity also acts as the scroll listener for both lists, hiding the
 * tab strip when the user scrolls toward the end and showing it again when they scroll back.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.SearchPanel;
import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseSimpleAdapter;
import me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter3;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorDeleteRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.DiseaseDetailRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorClinicProblemRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemSearchRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.DiseaseDetail;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

public class AskDocNodeDiseaseDetailFor39Activity extends
		CYDoctorNetworkActivity implements AbsListView.OnScrollListener {

	/**
	 * Read from the "id" extra only on the from-collection path, where it keys the detail request.
	 */
	private String diseaseId;
	String diseaseName;
	DiseaseDetail diseaseDetail;

	// 滑动页卡
	ViewPager viewPager;
	/**
	 * Holds the pages in index order 0 search, 1 detail list, 2 nearby, matching the indices given
	 * to TabClickListener2.
	 */
	private List pageViews; // 滑动页卡中的view集合：症状查询，病症详情，就近就医
	ImageView cursorImage;
	private int cursorWidth;
	/**
	 * Left margin that centers the cursor image inside one third of the screen width; set in
	 * onCreate.
	 */
	private int cursorOffset = 0;
	int screenWidth;
	private int screenHeight;
	private TextView problemPageTitle; // 页卡标题
	private TextView diseasePageTitle;
	private TextView hospitalPageTitle;
	private FrameLayout switchTabLayout;
	private boolean fromMyCollect;

	View problemSearchView; // 滑动页卡中的各view
	private View nearbyView;
	private View listPageView;
	private ListViewBuilder diseaseListView; // 病症详情的listview
	ListViewBuilder searchListView; // 症状查询的listview
	DiseaseSimpleAdapter diseaseAdapter; // 病症详情的adapter
	ProblemListAdapter3 searchAdapter; // 症状查询的adapter
	static final int DIALOG_COLLECTING = 1;
	static final int DIALOG_LOADING = 2;
	static final int DIALOG_UNCOLLECTING = 3;
	private String successMessage;
	SearchPanel searchHelper;
	/**
	 * Starts on index 1, the detail page, which is also where onCreate places the cursor.
	 */
	int currentPage = 1; // 默认显示病症详情
	boolean hasSearched = false; // 默认未执行过搜索
	boolean hasDetailLoaded;
	/**
	 * Filled by initDetailView with the disease name; initNearbyView builds one doctor row per
	 * entry.
	 */
	List doctorProfessions = new ArrayList();
	/**
	 * Problem most recently liked; stays set when the user is sent to log in first.
	 */
	ProblemItem pendingItem = null;
	Survey serviceInfo;

	// 用户行为：加载症状查询页
	final void loadSearchResults(String problemText) {

		// The search page header always shows the disease name, whatever text is being searched.
		TextView categoryTV = (TextView) findViewById(R.id.search_disease);
		categoryTV.setText(diseaseName);

		searchListView.setStateWithResId(LoadState.LOADING,
				R.string.pull_to_refresh_refreshing_label);
		// Old sections are cleared before the request is queued, so only the loading state shows
		// until HistoryLoadListener gets the response.
		searchAdapter.clearSections();

		// 发起网络请求
		getRequestManager().add(
				new ProblemSearchRequest(problemText,
						new HistoryLoadListener(this)));
	}

	// 对搜索结果中的问题点赞，未登录时跳转
	static void likeProblem(AskDocNodeDiseaseDetailFor39Activity activity,
			ProblemItem item) {
		// Stored before the login check, so the item is kept in both branches.
		activity.pendingItem = item;
		if (!SessionManager.getInstance(activity).isLoggedIn()) {
			// Not logged in: opens login with request code 1 and leaves the like count unchanged.
			ActivityLauncher.startGarsavioLoginForResult(activity, 1, false);
		} else {
			// Logged in: the item is marked and its count raised before the server answers, so the
			// list updates at once; FavorClinicProblemRequest reports the outcome to
			// FavorResultListener.
			activity.pendingItem.isFavor = true;
			activity.pendingItem.favorNum++;
			activity.searchAdapter.notifyDataSetChanged();
			activity.getRequestManager().add(
					new FavorClinicProblemRequest(activity.pendingItem.problemId,
							new FavorResultListener(activity)));
		}
	}

	// 用户行为：加载病症详情页
	final void initDetailView() {
		if (diseaseDetail == null) {
			finish();
			Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
			return;
		}
		// This entry is what keeps the nearby page's doctor list from being empty.
		doctorProfessions.add(diseaseDetail.getName());
		titleBar.setTitle(diseaseDetail.getName());
		// The button's label and action come from local PrefStore, not from the server.
		titleBar.setRightButtonVisibility(0);
		// 是否已经收藏
		if (new PrefStore(this).isDiseaseCollected(diseaseDetail.getId())) {
			titleBar.setRightButton("取消收藏",
					new ReloadDialogThreeClickListener(this));
		} else {
			titleBar.setRightButton("收藏",
					new ReloadDialogOneClickListener(this));
		}

		diseaseAdapter = new DiseaseSimpleAdapter(this);
		diseaseListView = new ListViewBuilder(listPageView, null);
		diseaseListView.getListView().setAdapter(diseaseAdapter);
		diseaseListView.setState(LoadState.IDLE);

		DiseaseSimpleAdapter adapter = (DiseaseSimpleAdapter) diseaseListView
				.getListView().getAdapter();
		adapter.setDisease(diseaseDetail);
		// Read after setDisease, so the row count covers this disease's rows;
		// ListItemClickListener gets it to tell row kinds apart.
		int tag = adapter.getRowCount();
		diseaseListView.getListView().setOnItemClickListener(
				new ListItemClickListener(this, adapter, tag));

		// 问卷调查
		if (SurveyStore.getInstance(this).getSurvey() != null) {
			this.serviceInfo = SurveyStore.getInstance(this).getSurvey();
			adapter.setShowSurvey(true);
			adapter.setSurveyType(1);
			adapter.setSurvey(this.serviceInfo);
		} else {
			adapter.setSurveyType(2);
			adapter.setShowSurvey(!SurveyStore.getInstance(this)
					.isDiseaseUpToDate());
		}

		// 对病症详情的listview的滚动进行监听
		diseaseListView.getListView().setOnScrollListener(this);
	}

	/**
	 * Created with the instance, so it already exists when onCreate queues the detail request.
	 */
	private ResponseListener requestListener = new DetailLoadListener(this);

	// 用户行为：取消收藏
	final void removeCollection() {
		PrefStore center = new PrefStore(this);
		center.removeCollectDisease(diseaseDetail.getId());
		dismissDialog(DIALOG_UNCOLLECTING);
		Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("收藏",
				new ShowDialogOneClickListener(this));
	}

	// 用户行为：保存收藏
	final void saveCollection() {
		// Mirrors removeCollection: stores id and name locally, closes the collecting dialog, and
		// switches the button to "取消收藏".
		successMessage = getString(R.string.collect_success);
		PrefStore center = new PrefStore(this);
		center.addCollectDisease(diseaseDetail.getId(), diseaseDetail.getName());
		dismissDialog(DIALOG_COLLECTING);
		Toast.makeText(this, successMessage, Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("取消收藏",
				new ShowDialogThreeClickListener(this));
	}

	// 标记病症详情已加载
	static boolean markDetailLoaded(AskDocNodeDiseaseDetailFor39Activity activity) {
		// Always returns true after setting the flag.
		activity.hasDetailLoaded = true;
		return true;
	}

	// 滑动页卡中listview的滚动监听事件，当listview滚动时，通过判断最后一个可见的item的下标，
	// 确定listview的滚动方向，滑向 更多病症:上拉；恢复原样：下滑
	private int lastScrollPosition; // 记录最后一个可见的item的下标
	/**
	 * True until the first scroll-state change, so the position from the initial layout pass is
	 * only recorded.
	 */
	private boolean isFirstScroll = true;
	/**
	 * True when the last reading moved back toward the list start. Toward-the-end scrolling sets
	 * it false.
	 */
	private boolean isScrollingDown = true;
	private boolean isTabBarShown = true;

	@Override
	public void onScroll(AbsListView arg0, int firstVisableItem,
			int visableItemCount, int totalItemCount) {
		// 判断listview滚动方向
		if (isFirstScroll) { // 初始滑动方向为下
			// While isFirstScroll holds, only a baseline is taken.
			lastScrollPosition = firstVisableItem + visableItemCount;
		} else {
			// A larger sum means the list moved toward its end. Example: last 10, now first 3 plus
			// 8 visible gives 11, so isScrollingDown becomes false and 11 is kept. An equal sum
			// keeps the old direction.
			if (lastScrollPosition < (firstVisableItem + visableItemCount)) {
				isScrollingDown = false;
				lastScrollPosition = (firstVisableItem + visableItemCount);
			} else if (lastScrollPosition > (firstVisableItem + visableItemCount)) {
				isScrollingDown = true;
				lastScrollPosition = (firstVisableItem + visableItemCount);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// Acts only when scrolling settles (state 0 is SCROLL_STATE_IDLE). The very first state
		// change is swallowed and only clears isFirstScroll.
		if (isFirstScroll || (arg1 != 0)) {
			if (isFirstScroll) {
				isFirstScroll = false;
			}
			return;
		} else if (!isScrollingDown) {
			// 滑向上拉,隐藏tabbar
			if (isTabBarShown) {
				// isTabBarShown makes hide and show happen once per change, so repeated idle
				// events don't replay the animation.
				isTabBarShown = false;
				final Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.dialog_out_to_top);
				switchTabLayout.setAnimation(animation);
				switchTabLayout.setVisibility(View.GONE);

				final LinearLayout.LayoutParams rootLayoutParams = (android.widget.LinearLayout.LayoutParams) viewPager
						.getLayoutParams();
				// The pager takes over the tab strip's space. Example: screen height 1920 and
				// navigator bar 150 give 1770.
				rootLayoutParams.height = screenHeight
						- titleBar.getNavigatorBar().getHeight();
				viewPager.setLayoutParams(rootLayoutParams);
			}
		} else {
			// 滑向下滑，TabBar可见
			showTabBar();

		}
	}

	// 显示tab栏
	final void showTabBar() {
		// Also called outside the scroll path, so the guard keeps it a no-op when the strip is
		// already visible.
		if (!isTabBarShown) {
			isTabBarShown = true;
			final Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.dialog_in_from_top);
			switchTabLayout.setAnimation(animation);

			final LinearLayout.LayoutParams rootLayoutParams = (android.widget.LinearLayout.LayoutParams) viewPager
					.getLayoutParams();
			// Restores room for the strip. Example: 1920 minus bar 150 minus strip 120 gives 1650.
			// The strip's own height still reads correctly here because it is made visible only
			// afterwards.
			rootLayoutParams.height = screenHeight
					- titleBar.getNavigatorBar().getHeight()
					- switchTabLayout.getHeight();
			viewPager.setLayoutParams(rootLayoutParams);
			switchTabLayout.setVisibility(View.VISIBLE);
		}
	}

	// 初始化症状查询页
	static void initSearchView(AskDocNodeDiseaseDetailFor39Activity activity) {
		activity.searchListView = new ListViewBuilder(activity.problemSearchView,
				new RefreshListener(activity));
		// Adapter and listeners must exist before loadSearchResults runs, since that method clears
		// searchAdapter.
		activity.searchAdapter = new ProblemListAdapter3(activity, -1, null,
				new ItemSelectedListener(activity));
		activity.searchHelper = new SearchPanel(activity,
				new ActionChoiceListener(activity));
		activity.findViewById(R.id.search_disease).setOnClickListener(
				new SearchClickListener2(activity));
		activity.searchListView.getListView().setAdapter(activity.searchAdapter);
		activity.searchListView.getListView().setOnItemClickListener(
				new ItemOpenListener(activity));
		// The first search uses the disease name as its query text.
		activity.loadSearchResults(activity.diseaseName);
		activity.searchListView.getListView().setOnScrollListener(activity);
	}

	// 标记已执行过搜索
	static boolean markSearched(AskDocNodeDiseaseDetailFor39Activity activity) {
		activity.hasSearched = true;
		return true;
	}

	// 初始化就近就医页
	static void initNearbyView(AskDocNodeDiseaseDetailFor39Activity activity) {
		activity.findViewById(R.id.hospital_area).setOnClickListener(
				new DiseaseDetail39ClickListener(activity));
		activity.findViewById(R.id.pharmacy_area).setOnClickListener(
				new OpenClickListener(activity));
		LinearLayout doctorArea = (LinearLayout) activity.findViewById(R.id.doctor_area);
		// With no professions the whole doctor section is hidden and the loop adds nothing.
		if (activity.doctorProfessions.size() == 0) {
			((LinearLayout) activity.findViewById(R.id.doctor_layout))
					.setVisibility(View.GONE);
		}
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService("layout_inflater");
		for (int i = 0; i < activity.doctorProfessions.size(); i++) {
			String profession = (String) activity.doctorProfessions.get(i);
			View cell = inflater.inflate(R.layout.list_cell, null);
			((TextView) cell.findViewById(R.id.text_view)).setText(profession
					+ activity.getString(R.string.doctor_professional));
			// Each cell's listener gets the profession and its index in doctorProfessions.
			cell.setOnClickListener(new ToggleClickListener(activity,
					profession, i));
			doctorArea.addView(cell);
			// Separators go only between cells. Example: 3 professions give 3 cells and 2
			// separators.
			if (i < activity.doctorProfessions.size() - 1) {
				doctorArea.addView(inflater.inflate(
						R.layout.list_cell_seperator, null));
			}
		}
	}

	// 已登录时向服务器请求取消收藏，否则只在本地取消
	static void requestRemoveCollection(AskDocNodeDiseaseDetailFor39Activity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			activity.getRequestManager().add(
					new FavorDeleteRequest(activity.diseaseDetail.getId(),
							"collectDisease", new DeleteCollectListener(activity)));
		} else {
			activity.removeCollection();
		}
	}

	// 已登录时向服务器请求收藏，否则只在本地收藏
	static void requestSaveCollection(AskDocNodeDiseaseDetailFor39Activity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			ArrayList ids = new ArrayList();
			ids.add(activity.diseaseDetail.getId());
			// The single disease id is sent in a list, with type value 3.
			activity.getRequestManager().add(
					new FavorRequest(ids, 3, new CollectListener(activity)));
		} else {
			activity.saveCollection();
		}
	}

	// 点击问卷条目
	static void onSurveyClick(AskDocNodeDiseaseDetailFor39Activity activity) {
		// Type 2 opens the suggestion screen with request code 43981, whose result
		// onActivityResult handles.
		if (activity.diseaseAdapter.getSurveyType() == 2) {
			ActivityLauncher.startSuggestionForResult(activity, 1, 43981);
		} else if (activity.diseaseAdapter.getSurveyType() == 1
				&& activity.serviceInfo != null
				&& !TextUtils.isEmpty(activity.serviceInfo.url)) {
			// A missing device id is sent as the literal "empty". Example: url U with no id opens
			// U?device_id=empty&platform=android.
			String deviceId = DeviceInfo.getInstance(activity).getDeviceId();
			String query = String.format("?device_id=%s&platform=android",
					TextUtils.isEmpty(deviceId) ? "empty" : deviceId);
			ShareUtils.openUrl(activity, activity.serviceInfo.url + query);
			// The stored survey is cleared and the row hidden right after opening, so a given
			// survey is offered once.
			SurveyStore.getInstance(activity).clearSurvey();
			activity.diseaseAdapter.setShowSurvey(false);
			activity.diseaseAdapter.notifyDataSetChanged();
		}
	}

	// 问卷完成后隐藏问卷区域
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only a RESULT_OK result hides the survey and marks it checked. Every other request code,
		// such as login's 1, goes to the superclass.
		if (requestCode == 43981) {
			if (resultCode == Activity.RESULT_OK) {
				findViewById(R.id.survey_area).setVisibility(View.GONE);

				SurveyStore.getInstance(this).markDiseaseChecked();
			}

		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}
	}

	@Override
	protected void onCreate(Bundle _bundle) {
		super.onCreate(_bundle);

		setContentView(R.layout.new_disease_detail_view);
		titleBar.setTitle("");

		// 滑动页卡 cursor
		cursorImage = (ImageView) findViewById(R.id.cursor);
		// The cursor drawable is decoded here only to read its width.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_title_cursor).getWidth();// PS上标题下划线的宽度
															// 获取图片宽度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		// Example: screen width 1080 and cursor width 120 give (360 − 120) / 2 = 120.
		cursorOffset = (screenWidth / 3 - cursorWidth) / 2; // 计算好cursor需要移动的距离

		// 设置动画初始位置
		Matrix matrix = new Matrix();
		// Shifts one third of the width further, to 120 + 360 = 480 in the example, which puts the
		// cursor under the middle tab to match currentPage 1.
		matrix.postTranslate(
				(cursorOffset + screenWidth / 3),
				0);
		cursorImage.setImageMatrix(matrix);

		// 滑动页卡 tabs 获取id
		switchTabLayout = (FrameLayout) findViewById(R.id.switch_tab_layout);
		problemPageTitle = (TextView) findViewById(R.id.problem_page_title);
		diseasePageTitle = (TextView) findViewById(R.id.disease_page_title);
		hospitalPageTitle = (TextView) findViewById(R.id.hospital_page_title);
		problemPageTitle.setOnClickListener(new TabClickListener2(this, 0));
		diseasePageTitle.setOnClickListener(new TabClickListener2(this, 1));
		hospitalPageTitle.setOnClickListener(new TabClickListener2(this, 2));
		// 滑动页卡
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList();
		LayoutInflater layoutInflater = getLayoutInflater();
		problemSearchView = layoutInflater.inflate(
				R.layout.new_disease_detail_problem_search_view, null);
		listPageView = layoutInflater.inflate(R.layout.common_listview, null);
		nearbyView = layoutInflater.inflate(R.layout.new_disease_detail_nearby_view,
				null);
		pageViews.add(problemSearchView);
		pageViews.add(listPageView);
		pageViews.add(nearbyView);
		// 设置适配器，事件监听，跳转页面
		viewPager.setAdapter(new DetailPagerAdapter(this, pageViews));
		// Must follow setAdapter so the pager can jump to index 1.
		viewPager.setCurrentItem(currentPage);
		viewPager.setOnPageChangeListener(new PageChangeListener2(this));

		fromMyCollect = getIntent().getBooleanExtra("from_my_collect", false);
		if (fromMyCollect) {
			// Collection path: detail arrives asynchronously, with the loading dialog shown
			// meanwhile.
			diseaseId = getIntent().getStringExtra("id");
			// 从服务器获取detail
			showDialog(DIALOG_LOADING);
			getRequestManager().add(
					new DiseaseDetailRequest(this.diseaseId, requestListener));
		}

		else {
			diseaseDetail = (DiseaseDetail) getIntent().getSerializableExtra(
					"disease_detail_for_39");

			// diseaseName must be set before anything calls initSearchView, which searches by it.
			diseaseName = diseaseDetail.getName();
			initDetailView();

		}
	}

	@Override
	protected Dialog onCreateDialog(int _id) {
		Dialog dialog;
		// Each of the three dialog ids maps to a progress dialog with its own message. Any other
		// id is left to the superclass.
		switch (_id) {
		case DIALOG_COLLECTING:
			dialog = DialogFactory.createProgressDialog(this,
					getString(R.string.collect_disease), null);
			break;
		case DIALOG_LOADING:
			dialog = DialogFactory
					.createProgressDialog(this, getString(R.string.loading),
							null);
			break;
		case DIALOG_UNCOLLECTING:
			dialog = DialogFactory.createProgressDialog(this,
					getString(R.string.deleting_collect), null);

			break;
		default:
			dialog = super.onCreateDialog(_id);
		}
		return dialog;
	}

	@Override
	public boolean onSearchRequested() {
		// searchHelper stays null until initSearchView runs, so the search key does nothing before
		// then.
		if (searchHelper != null) {
			searchHelper.setVisible(0);
		}
		// Returns false, reporting that no system search was started.
		return false;
	}

}
