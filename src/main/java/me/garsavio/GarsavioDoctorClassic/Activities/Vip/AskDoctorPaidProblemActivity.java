/*
 * Extends the problem-detail screen to handle paid questions. When problem detail arrives,
 * applyProblemDetail stores the price, may switch the list to the clinic adapter, and passes
 * price, ownership, status and a hide-related flag to payPresenter, a header that onCreate places
 * in front of the chat adapter. payPresenter reports taps through PaidProblemListener.
 * onPaidTextClick builds a top-anchored price dialog; its four option views and its wait layout
 * get listeners that carry this activity, and the option listeners also carry their index. A
 * result for request 13331 hides the profile layouts and reloads the detail.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONException;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.PaidProblemListener;
import me.garsavio.GarsavioDoctorClassic.adapter.PaidProblemTitleAdapter;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemDetail;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;

public class AskDoctorPaidProblemActivity extends AskDoctorProblemActivity implements PaidProblemListener {

    /**
     * Option views in the price dialog, indexed 0 to 3; setupPriceOptions passes each index to its
     * click listener.
     */
    private final int[] priceOptionIds = {R.id.support_price_1, R.id.support_price_2, R.id.support_price_3, R.id.support_price_4};
    private PaidProblemTitleAdapter payPresenter;
    Dialog priceDialog;
    /**
     * These three tables have four entries each, matching the four ids in priceOptionIds.
     */
    final int[] discountPercentValues = { 50, 18,12,6 };
    final int[] durationMonths = { 1,2, 3,6 };
    final float[] discountRates = {100F,95F,85F,80F};

    private void setupPriceOptions(View dialogView) {
        // The bound 3 is the last index of priceOptionIds, so adding a price option means changing
        // both this bound and the id array.
        for (int optionIndex = 0; optionIndex <= 3; ++optionIndex) {
            View optionView = dialogView.findViewById(priceOptionIds[optionIndex]);
           optionView.setOnClickListener( new PaidProblemDialogItemListener(this,optionIndex));
        }

        dialogView.findViewById(R.id.wait_layout).setOnClickListener(new PaidProblemDismissListener(this));
    }

    @Override
    protected final void applyProblemDetail(ProblemDetail problemDetail) {
        super.applyProblemDetail(problemDetail);
        price = problemDetail.price;
        // The switch happens only when price is positive and the problem adapter's count equals
        // its type count. With price 0 the current adapter stays. After a switch, the new adapter
        // is notified and the survey area and bottom panels are redrawn.
        if(price > 0 && problemAdapter.getCount() == problemAdapter.getTypeCount()) {
            pullToRefreshListView.getListView().setAdapter(clinicAdapter);
            ((BaseAdapter)pullToRefreshListView.getListView().getAdapter()).notifyDataSetChanged();
            updateSurveyArea();
            updateBottomPanels();
        }
        payPresenter.setPaidAmount(price);
        payPresenter.setShowTitle(problemDetail.isMine);
        payPresenter.setStatus(problemDetail.status);
        // The same count-equals-type-count test decides whether the header hides related content,
        // even when price is 0.
        payPresenter.setHideRelated(problemAdapter.getCount() == problemAdapter.getTypeCount() );
        problemAdapter.setEntryType(problemDetail.status);
    }

    @Override
    public final void onPaidTextClick() {
        priceDialog = new Dialog(this);
        // The view is inflated with a null parent because setContentView below makes the dialog
        // its container.
        View dialogView = ((LayoutInflater)getSystemService("layout_inflater")).inflate(R.layout.accelerate_dialog_view, null);
        TextView infoTextView = (TextView)dialogView.findViewById(R.id.info_text);
        infoTextView.getPaint().setFakeBoldText(true);
        TextView probPriceInfoText = (TextView)dialogView.findViewById(R.id.idea_price_info_text);
        String ideaPriceString ="82.5%用户选择";
        // The built-in fallback text stays if reading "idea_pirce_string" throws JSONException,
        // which is swallowed. getInstance(this) is called before the static getDailyRequest()
        // call.
        try {
            DailyRequestManager.getInstance(this);
             ideaPriceString = DailyRequestManager.getDailyRequest().getString("idea_pirce_string");
        } catch (JSONException e) {
        }

        probPriceInfoText.setText(ideaPriceString);
        setupPriceOptions(dialogView);

        priceDialog.setContentView(dialogView);
        Window window = priceDialog.getWindow();
        window.setBackgroundDrawableResource(17170445);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The dialog is 85% of the display width; for example, a 1080 px display gives (int)(0.85
        // * 1080) = 918 px.
        windowParams.width = (int)(0.85D * getWindowManager().getDefaultDisplay().getWidth());

        window.setAttributes(windowParams);
        priceDialog.show();
    }

    public final void openRelatedInfo() {
        ActivityLauncher.startRelatedInfo(this, problemId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request 105 are dropped completely and are not passed on to the superclass.
        if(requestCode == 105) {
            return;
        }
        // For this request and result code, both profile layouts are hidden, the problem is no
        // longer marked as new, and loadProblemDetail(false) runs. Every other result goes to the
        // superclass.
        if(resultCode == -1 && requestCode == 13331) {
            noPatientProfileLayout.setVisibility(View.GONE);
            patientProfileLayout.setVisibility(View.GONE);
            isNewProblem = false;
            loadProblemDetail(false);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPresenter = new PaidProblemTitleAdapter(this);
        payPresenter.setListener(this);
        // payPresenter must exist before applyProblemDetail runs, because that method calls it
        // without a null check.
        chatAdapter.addAdapterAtFront(payPresenter);
        // Taps on the ask-pay view go to PaidProblemSendListener with this activity.
        askPayView.setOnClickListener(new PaidProblemSendListener(this));
    }


}
