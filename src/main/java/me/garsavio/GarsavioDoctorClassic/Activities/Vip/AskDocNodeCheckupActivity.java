/*
 * Shows the detail of one checkup item in a list driven by a DiseaseDetailAdapter. The item comes
 * either straight from the "checkup" intent extra, which builds the list at once, or from an
 * "itemId" extra, which shows the loading dialog and queues a CheckupRequest whose callback
 * receives this activity. setupView decides whether the list offers a survey and of which type,
 * and handleSurveyClick acts on that type. When the survey screen returns success,
 * onActivityResult hides the survey area and records the check in SurveyStore.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.DiseaseDetailAdapter;
import me.garsavio.GarsavioDoctorClassic.session.SurveyStore;
import me.garsavio.GarsavioDoctorClassic.api.request.CheckupRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.Survey;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.ExamInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;

public class AskDocNodeCheckupActivity extends CYDoctorNetworkActivity {

    /**
     * Null until set from the intent extra or from outside; setupView finishes the activity if it
     * is still null.
     */
    ExamInfo checkup;

    private ListViewBuilder pageLoader;

    private String itemId;

    DiseaseDetailAdapter adapter;

    Survey surveyInfo;

    // ////////////////////////////////////////////////////////////////////
    //
    // Overriding Members
    //
    // ////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.disease_detail_view);

        // If the extras hold neither key, the layout stays empty and no request is queued.
        Bundle bundle = getIntent().getExtras();

        if (bundle.containsKey("checkup")) {
            checkup = (ExamInfo) getIntent().getSerializableExtra("checkup");

            setupView();
        } else if (bundle.containsKey("itemId")) {
            // Dialog id 1 is built in onCreateDialog as a progress dialog whose cancel listener is
            // given this activity.
            showDialog(1);
            itemId = bundle.getString("itemId");

            getScheduler().add(new CheckupRequest(itemId, new CheckupLoadCallback(this)));
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This request code is the one passed to startSuggestionForResult in handleSurveyClick;
        // every other code goes to the base class.
        if (requestCode == 43981) {
            if (resultCode == RESULT_OK) {
                findViewById(R.id.survey_area).setVisibility(View.GONE);
                SurveyStore.getInstance(this).markDiseaseChecked();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // Survey type 2 opens the survey screen, type 1 opens the survey's web page
    void handleSurveyClick() {
        // For type 1 the device id is appended as a query, with "empty" when none is known; for
        // example id abc gives url + "?device_id=abc&platform=android". The stored survey is then
        // cleared and the adapter stops showing it.
        if (adapter.getSurveyType() == 2) {
            ActivityLauncher.startSuggestionForResult(this, 1, 43981);
        } else if (adapter.getSurveyType() == 1 && surveyInfo != null
                && !TextUtils.isEmpty(surveyInfo.url)) {
            String deviceId = DeviceInfo.getInstance(this).getDeviceId();
            String query = String.format("?device_id=%s&platform=android",
                    TextUtils.isEmpty(deviceId) ? "empty" : deviceId);
            ShareUtils.openUrl(this, surveyInfo.url + query);
            SurveyStore.getInstance(this).clearSurvey();
            adapter.setSurveyEnabled(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs checkup to be set beforehand; with null it shows a toast and closes the screen instead
     * of building the list.
     */
    final void setupView() {

        if (checkup == null) {
            finish();
            Toast.makeText(this, "暂无信息", Toast.LENGTH_SHORT).show();
            return;
        }

        titleBar.setTitle(checkup.getItemName());

        adapter = new DiseaseDetailAdapter(this);

        pageLoader = new ListViewBuilder(this, null);

        pageLoader.getListView().setAdapter(adapter);

        pageLoader.setState(LoadState.IDLE);

        // This local shadows the field but is the same adapter object, read back from the list
        // view.
        final DiseaseDetailAdapter adapter = (DiseaseDetailAdapter) pageLoader.getListView()
                .getAdapter();
        adapter.setDiseaseInfo(checkup);

        pageLoader.getListView().setOnItemClickListener(
                new CheckupItemClickListener(this, adapter));

        // A stored survey selects type 1, which opens its web page; without one, type 2 opens the
        // survey screen.
        if (SurveyStore.getInstance(this).getSurvey() != null) {
            surveyInfo = SurveyStore.getInstance(this).getSurvey();
            this.adapter.setSurveyEnabled(true);
            this.adapter.setSurveyType(1);
            this.adapter.setSurveyInfo(surveyInfo);
        } else {
            this.adapter.setSurveyType(2);
            // Type 2 is shown only while SurveyStore does not report the disease data as up to
            // date; onActivityResult calls markDiseaseChecked after a successful survey.
            this.adapter.setSurveyEnabled(!SurveyStore.getInstance(this).isDiseaseUpToDate());
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 1 is handled here, matching the showDialog(1) call in onCreate; other ids fall
        // through to the base class.
        switch (id) {
            case 1: {
                return DialogFactory.createProgressDialog(this, getString(R.string.loading),
                        new CheckupCancelListener(this));
            }
            default:
                return super.onCreateDialog(id);
        }
    }
}
