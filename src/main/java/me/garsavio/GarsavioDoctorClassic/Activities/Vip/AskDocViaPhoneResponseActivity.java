/*
 * Shows the confirmation screen after a phone consultation request. It reads the doctor name,
 * order phone and optional channel and problem extras from the launching intent, then fills two
 * text views with the name and phone. A related-channel link is made visible only when a channel
 * id was passed. Taps on that link, on the related-info view and on the corner view go to three
 * separate listener objects, and each one receives this activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class AskDocViaPhoneResponseActivity extends CYDoctorActivity {
    private String doctorName;
    private String orderPhone;
    int channelId;
    String channelName;
    String channelType;
    String problemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_doc_via_phone_response_view);
        titleBar.setTitle("提问成功");
        Bundle extras = getIntent().getExtras();
        doctorName = extras.getString("doctorName");
        orderPhone = extras.getString("orderPhone");
        if (extras.containsKey("info_channel_id")) {
            channelId = extras.getInt("info_channel_id");
        } else {
            // -1 is the "no channel passed" marker that the visibility check below tests, so a
            // real channel whose id is -1 would be treated as absent.
            channelId = -1;
        }
        if (extras.containsKey("info_channel_name")) {
            channelName = extras.getString("info_channel_name");
        }
        if (extras.containsKey("info_channel_type")) {
            channelType = extras.getString("info_channel_type");
        }

        if (extras.containsKey("problemId")) {
            problemId = extras.getString("problemId");
        }

        TextView docNameView = (TextView) findViewById(R.id.doc_name);
        TextView orderPhoneView = (TextView) findViewById(R.id.order_phone);
        docNameView.setText(doctorName);
        orderPhoneView.setText(orderPhone);
        TextView relatedInfoView = (TextView) findViewById(R.id.related_info);
        TextView relatedChannelView = (TextView) findViewById(R.id.related_channel);

        // With a channel id but an empty name, the link is still made visible but gets no text,
        // and no ShowRecommendedFeed event is logged.
        if (channelId != -1) {
            relatedChannelView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(channelName)) {
                relatedChannelView.setText(channelName);
                HashMap params = new HashMap();
                params.put("from", "AskCompletePage");
                params.put("title", channelName);
                com.flurry.android.FlurryAgent.logEvent("ShowRecommendedFeed", params);
            }
        }

        // Both listeners are attached whatever channelId is, including while the channel view is
        // left as the layout defines it.
        relatedChannelView.setOnClickListener(new AskCompleteFeedClickListener(this));
        relatedInfoView.setOnClickListener(new ViewDoctorClickListener(this));

        findViewById(R.id.corner).setOnClickListener(new PhoneResponseClickListener(this));
    }
}
