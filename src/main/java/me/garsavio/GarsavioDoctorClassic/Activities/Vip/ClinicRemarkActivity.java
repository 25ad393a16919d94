/*
 * Collects a one-to-five rating and an optional written remark for the problem named by the
 * problemId extra, then submits them with a ProblemAssessRequest. onCreate finds the views and
 * binds the submit and rating-change listeners. submitRemark validates the input, shows progress
 * dialog 35122, which onCreateDialog builds, and sends the request with a callback given this
 * activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemAssessRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class ClinicRemarkActivity extends CYDoctorNetworkActivity {
    String problemId;
    RatingBar ratingBar;
    EditText remarkEdit;
    String remarkText;
    TextView suggestText;
    int rating;

    /**
     * A zero rating is rejected with a toast. Ratings are matched exactly against 1 to 4, so any
     * other non-zero value, such as 4.5 or 2.5, is sent as 5.
     */
    void submitRemark() {
        if (ratingBar.getRating() == 0.0f) {
            Toast.makeText(this, R.string.ask_doc_remark_ratingbar_sugg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ratingBar.getRating() == 1.0) {
            rating = 1;
        } else if (ratingBar.getRating() == 2.0) {
            rating = 2;
        } else if (ratingBar.getRating() == 3.0) {
            rating = 3;
        } else if (ratingBar.getRating() == 4.0) {
            rating = 4;
        } else {
            rating = 5;
        }
        // The text is trimmed, so a remark of only spaces counts as empty.
        remarkText = remarkEdit.getEditableText().toString().trim();
        // Low and medium ratings require a reason
        if ((rating == 1 || rating == 2) && remarkText.length() == 0) {
            new AlertDialog.Builder(this)
                    .setMessage("您给医生打了差评，请详述原因，帮助医生为您提供更好服务。")
                    .setPositiveButton("确定", null).show();
        } else if (rating == 3 && remarkText.length() == 0) {
            new AlertDialog.Builder(this)
                    .setMessage("您给医生打了中评，请详述原因，帮助医生为您提供更好服务。")
                    .setPositiveButton("确定", null).show();
        } else if (remarkText.length() > 500) {
            Toast.makeText(this, R.string.ask_doc_remark_content_overflow, Toast.LENGTH_SHORT).show();
        } else {
            // This dialog id must match the case in onCreateDialog, which builds the progress
            // dialog.
            showDialog(35122);
            getScheduler().sendOperation(new ProblemAssessRequest(problemId, rating, remarkText,
                    new ClinicRemarkCallback(this)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ask_doc_remark_view);
        problemId = getIntent().getStringExtra("problemId");
        titleBar.setTitle(getResources().getString(R.string.ask_doc_remark_title_string));
        ratingBar = (RatingBar) findViewById(R.id.ask_doc_remark_ratingBar);
        remarkEdit = (EditText) findViewById(R.id.ask_doc_remark_view_editText);
        suggestText = (TextView) findViewById(R.id.ask_doc_remark_sugg_textView);

        findViewById(R.id.ask_doc_remark_submit_textView).setOnClickListener(new ClinicRemarkClickListener(this));
        ratingBar.setOnRatingBarChangeListener(new ClinicRemarkRatingListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 35122 is handled here; other ids fall through to the superclass.
        switch (id) {
        case 35122:
            return DialogFactory.createProgressDialog(this,
                    getString(R.string.loading), new ClinicRemarkCancelListener(this));

        default:
            return super.onCreateDialog(id);
        }
    }

}
