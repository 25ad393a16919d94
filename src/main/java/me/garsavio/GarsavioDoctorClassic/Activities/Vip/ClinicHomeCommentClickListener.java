package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.adapter.DoctorProfile;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetail;

/**
 * Opens the comment detail screen with the loaded doctor details copied into extras; doctorInfo
 * must be loaded before a click.
 */
final class ClinicHomeCommentClickListener implements View.OnClickListener {
	final ClinicHomeActivity activity;
	final DoctorProfile item;

	ClinicHomeCommentClickListener(ClinicHomeActivity activity,
			DoctorProfile item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Context context = this.activity;
		DoctorDetail paramDoctorDetail = this.activity.doctorInfo;
		DoctorProfile doctorProfile = this.item;
		boolean askViaPhone = this.activity.askViaPhone;
		boolean quickPass = this.activity.quickPass;
		Intent intent = new Intent(context, ClinicDoctorCommentDetailActivity.class);
		// Lists are passed as their string form, to be parsed again by the receiving screen.
		intent.putExtra("remark_list", paramDoctorDetail.remarks.toString());
		intent.putExtra("doctor_name", doctorProfile.name);
		intent.putExtra("doctor_id", doctorProfile.introduction);
		intent.putExtra("hospital", paramDoctorDetail.hospital);
		intent.putExtra("title", paramDoctorDetail.title);
		intent.putExtra("clinic_no", paramDoctorDetail.clinicNo);
		intent.putExtra("clinic_hour", paramDoctorDetail.inquiryHours.toString());
		intent.putExtra("tel_price", paramDoctorDetail.telPrice);
		intent.putExtra("duration", paramDoctorDetail.duration);
		intent.putExtra("coxt_text", paramDoctorDetail.costText);
		intent.putExtra("pro_price", paramDoctorDetail.proPrice);
		// Title and subtitle are joined with a slash, e.g. "A" and "B" give "A/B".
		intent.putExtra(
				"doctor_title",
				paramDoctorDetail.title + "/"
						+ paramDoctorDetail.department);
		intent.putExtra("assess_num", paramDoctorDetail.assessNum);
		intent.putExtra("image_url", paramDoctorDetail.image);
		intent.putExtra("star_list", paramDoctorDetail.starList.toString());
		intent.putExtra("star", paramDoctorDetail.star);
		intent.putExtra("askViaPhone", askViaPhone);
		intent.putExtra("quickPass", quickPass);
		context.startActivity(intent);
	}
}
