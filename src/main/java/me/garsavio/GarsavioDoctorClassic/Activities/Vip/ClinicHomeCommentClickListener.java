/*
 * Opens ClinicDoctorCommentDetailActivity from ClinicHomeActivity. It copies fields of the
 * activity's doctorInfo and of the bound DoctorProfile into intent extras, together with the
 * askViaPhone and quickPass flags. Remarks, inquiry hours and the star list are passed as their
 * toString text rather than as structured values.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.adapter.DoctorProfile;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetail;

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
		DoctorDetail doctorDetail = this.activity.doctorInfo;
		DoctorProfile doctorProfile = this.item;
		boolean askViaPhone = this.activity.askViaPhone;
		boolean quickPass = this.activity.quickPass;
		Intent intent = new Intent(context, ClinicDoctorCommentDetailActivity.class);
		intent.putExtra("remark_list", doctorDetail.remarks.toString());
		intent.putExtra("doctor_name", doctorProfile.name);
		// The doctor_id extra takes DoctorProfile.introduction, not a field of doctorInfo.
		intent.putExtra("doctor_id", doctorProfile.introduction);
		intent.putExtra("hospital", doctorDetail.hospital);
		intent.putExtra("title", doctorDetail.title);
		intent.putExtra("clinic_no", doctorDetail.clinicNo);
		intent.putExtra("clinic_hour", doctorDetail.inquiryHours.toString());
		intent.putExtra("tel_price", doctorDetail.telPrice);
		intent.putExtra("duration", doctorDetail.duration);
		// The key is spelled coxt_text, so the receiving screen must read that exact string.
		intent.putExtra("coxt_text", doctorDetail.costText);
		intent.putExtra("pro_price", doctorDetail.proPrice);
		// doctor_title joins title and department with a slash; for example, title Chief and
		// department Surgery give Chief/Surgery.
		intent.putExtra(
				"doctor_title",
				doctorDetail.title + "/"
						+ doctorDetail.department);
		intent.putExtra("assess_num", doctorDetail.assessNum);
		intent.putExtra("image_url", doctorDetail.image);
		intent.putExtra("star_list", doctorDetail.starList.toString());
		intent.putExtra("star", doctorDetail.star);
		intent.putExtra("askViaPhone", askViaPhone);
		intent.putExtra("quickPass", quickPass);
		context.startActivity(intent);
	}
}
