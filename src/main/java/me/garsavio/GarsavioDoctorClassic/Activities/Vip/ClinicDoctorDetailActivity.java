/*
 * Opens a doctor's clinic info screen: reads doctorId and an optional doctorStar rating from the
 * extras, hides the body, and sends a DoctorInfoRequest whose callback receives this activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorInfoRequest;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.IntroView;

public class ClinicDoctorDetailActivity extends	CYDoctorNetworkActivity {
	private String doctorId = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_doctor_detail_view);

		Bundle args = this.getIntent().getExtras();
		if (args.containsKey("doctorId")) {
			doctorId = args.getString("doctorId");
		}
		// The body stays invisible here; nothing in onCreate shows it again.
		this.findViewById(R.id.body).setVisibility(View.INVISIBLE);
		this.titleBar.setTitle(getString(R.string.clinic_info));

        IntroView introView = new IntroView(this);
        if(args.containsKey("doctorStar"))
        {
        	introView.setRating(args.getDouble("doctorStar"));        
        }
		// With no or an empty doctorId no request is sent, so the body stays hidden.
		if(!TextUtils.isEmpty(doctorId)) {
			getScheduler().sendOperation(new DoctorInfoRequest(doctorId, new ClinicDoctorDetailCallback(this)));
		}
	}

}
