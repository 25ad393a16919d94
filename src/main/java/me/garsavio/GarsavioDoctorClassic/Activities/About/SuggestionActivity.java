/*
 * Collects a satisfaction score, free text and a contact, then submits them. The submit button
 * starts disabled. It is enabled when the score picker returns RESULT_OK, which also stores the
 * score in satisfaction and shows it. The submit listener reads satisfaction and from from this
 * activity, and dialog 1 is the progress dialog it opens during the request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class SuggestionActivity extends CYDoctorNetworkActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Other request codes go to the base class; a cancelled picker leaves both the score and
        // the disabled button unchanged.
        if (requestCode == REQ_SATISFACTION) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK the picker always sets an intent carrying the extra, so intent
                // and bundle are non-null here.
                Bundle bundle = intent.getExtras();
                satisfaction = bundle.getInt("satisfaction");
                TextView rateView = (TextView) findViewById(R.id.satisfaction_rate);
                rateView.setText("" + satisfaction);
                findViewById(R.id.submit).setEnabled(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggestion_view);

        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null, so callers must start this screen with at least one extra;
        // without "from" the default 4 stays.
        if (bundle.containsKey("from")) {
            from = bundle.getInt("from");
        }

        titleBar.setTitle("满意度调查");

        Button submitButton = (Button) findViewById(R.id.submit);
        TextView contentEdit = (TextView) findViewById(R.id.content);
        TextView contactEdit = (TextView) findViewById(R.id.contact);

        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new SubmitClickListener(this, contentEdit, contactEdit));
        findViewById(R.id.satisfaction_area).setOnClickListener(new SatisfactionClickListener(this));

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;

        switch (id) {
            case 1:
                dialog = DialogFactory.createProgressDialog(this, getString(R.string.submitting), null);
                break;
            default:
                dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    /**
     * -1 means no score yet; the button stays disabled until the picker replaces it.
     */
    int satisfaction = -1;
    final static int REQ_SATISFACTION = 33328;
    /**
     * Origin code sent with the feedback; it stays 4 unless the starting intent gives "from".
     */
    int from = 4;
}
