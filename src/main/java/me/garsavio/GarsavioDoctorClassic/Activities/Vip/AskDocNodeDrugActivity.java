/*
 * Shows one drug's details as a list, with the same survey row handling as the disease detail
 * screen. The drug comes either serialized under the "drug" extra, which builds the list at once,
 * or as an "itemId" that is fetched with a loading dialog up before DrugInfoLoadListener gets the
 * result. initDrugView builds the list and picks the survey mode, and onSurveyClick and
 * onActivityResult act on that mode.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.DrugInfoAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.DrugDetailRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.DrugInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;

public class AskDocNodeDrugActivity extends CYDoctorNetworkActivity {
	
	static final int DIALOG_LOADING = 1;
	DrugInfo drug;
	DrugInfoAdapter drugAdapter;
	private ListViewBuilder drugListView;
	Survey serviceInfo;
	private String itemId;

	// 点击问卷条目
	static void onSurveyClick(AskDocNodeDrugActivity activity) {
		// State 2 opens the suggestion screen with request code 43981. State 1 opens the stored
		// survey URL with the device id and platform appended, using "empty" when no id is known.
		// It then clears the survey so it isn't offered again.
		if (activity.drugAdapter.getSurveyState() == 2) {
			ActivityLauncher.startSuggestionForResult(activity, 1, 43981);
		} else if (activity.drugAdapter.getSurveyState() == 1
				&& activity.serviceInfo != null
				&& !TextUtils.isEmpty(activity.serviceInfo.url)) {
			String deviceId = DeviceInfo.getInstance(activity).getDeviceId();
			String query = String.format("?device_id=%s&platform=android",
					TextUtils.isEmpty(deviceId) ? "empty" : deviceId);
			ShareUtils.openUrl(activity, activity.serviceInfo.url + query);
			SurveyStore.getInstance(activity).clearSurvey();
			activity.drugAdapter.setSurveyEnabled(false);
			activity.drugAdapter.notifyDataSetChanged();
		}
	}
	
	// 用户行为：加载药品详情页
	final void initDrugView() {
		if (drug == null) {
			finish();
			Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
			return;
		}
		titleBar.setTitle(drug.getChineseName());
		
		drugAdapter = new DrugInfoAdapter(this);
		drugListView = new ListViewBuilder(this, null);
		drugListView.getListView().setAdapter(drugAdapter);
		drugListView.setState(LoadState.IDLE);
		
		DrugInfoAdapter adapter = (DrugInfoAdapter) drugListView.getListView()
				.getAdapter();
		adapter.setDrugInfo(drug);
		// Read after setDrugInfo, so the header count reflects this drug;
		// DrugListItemClickListener uses it to tell rows apart.
		int tag = adapter.getHeaderCount();
		drugListView.getListView().setOnItemClickListener(
				new DrugListItemClickListener(this, adapter, tag));
		
		// 问卷调查
		if (SurveyStore.getInstance(this).getSurvey() != null) {
			this.serviceInfo = SurveyStore.getInstance(this).getSurvey();
			adapter.setSurveyEnabled(true);
			adapter.setSurveyState(1);
			adapter.setSurvey(this.serviceInfo);
		} else {
			adapter.setSurveyState(2);
			adapter.setSurveyEnabled(!SurveyStore.getInstance(this)
					.isDiseaseUpToDate());
		}

		
	}
	
	// 问卷完成后隐藏问卷区域
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only request code 43981 with RESULT_OK hides the survey area and marks it checked. Other
		// results go to the superclass.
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

		setContentView(R.layout.disease_detail_view);
		Bundle bundle = getIntent().getExtras();
		// "drug" wins when both keys are present. With neither key, no list is built and the
		// screen stays empty.
		if (bundle.containsKey("drug")) {
			drug = (DrugInfo) getIntent().getSerializableExtra("drug");
			initDrugView();
		} else if (bundle.containsKey("itemId")){
			showDialog(DIALOG_LOADING);
			itemId = bundle.getString("itemId");
			getRequestManager().add(
					new DrugDetailRequest(itemId, new DrugInfoLoadListener(this)));
		}
	}

	@Override
	protected Dialog onCreateDialog(int _id) {
		Dialog dialog;
		switch (_id) {
		case DIALOG_LOADING:
			// The loading dialog gets a cancel listener, unlike the plain progress dialogs
			// elsewhere.
			dialog = DialogFactory.createProgressDialog(this,
					getString(R.string.loading), new FinishOnCancelListener(this));
			break;
		default:
			dialog = super.onCreateDialog(_id);
		}
		return dialog;
	}

}
