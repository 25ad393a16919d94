/*
 * Shows a doctor's reply passed in the launching intent. The "response" extra is parsed as HTML
 * into the text view, and the corner view opens the user centre.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.HtmlTextUtil;

public class AskDocResponseActivity extends CYDoctorActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String responseContent;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_response_view);
        Bundle intentExtras = getIntent().getExtras();
        responseContent = intentExtras.getString("response");
        // getBoolean yields false when "isFree" is absent, so a missing flag also switches the
        // header image to ds_response_text.
        if(!(intentExtras.getBoolean("isFree")))
        {
          ((ImageView)findViewById(R.id.text)).setImageResource(R.drawable.ds_response_text);
        }
        ((TextView)findViewById(R.id.text_view)).setText(HtmlTextUtil.parseHtml(this, responseContent));
        (findViewById(R.id.corner)).setOnClickListener(new UserCenterOpenListener(this));
    }
}
