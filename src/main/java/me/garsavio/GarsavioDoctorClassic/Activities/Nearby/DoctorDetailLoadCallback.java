/*
 * Fills in a doctor detail screen from a DoctorDetail response. Each section (title, department,
 * hospital, speciality, introduction, clinical hours) keeps its layout state unless its text is
 * non-empty. When the text is non-empty, the section's row is made visible and its text is set.
 * Department and hospital names fall back to values already held on the activity, and the response
 * overwrites them only when it carries a non-empty name.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.d.DoctorDetail;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DoctorDetailLoadCallback implements ResponseListener {
	final DoctorDetailActivity activity;

	DoctorDetailLoadCallback(DoctorDetailActivity a) {
		this.activity = a;
	}

	/**
	 * A failed load changes nothing, so every section keeps its layout state and the user sees no
	 * message.
	 */
	@Override
	public final void onError(ApiRequest req, Exception err) {
	}

	@Override
	public final void onResult(ApiRequest req, ApiResult resp) {
		DoctorDetail detail = (DoctorDetail) resp.getData();

		if (!TextUtils.isEmpty(detail.title)) {
			activity.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
			((TextView) activity.findViewById(R.id.title)).setText(detail
					.title);
		}

		if (!TextUtils.isEmpty(detail.departmentName)) {
			activity.departmentName = detail.departmentName;
		}
		// This checks the activity field rather than the response, so a name the activity already
		// held still shows when the response has none.
		if (!TextUtils.isEmpty(activity.departmentName)) {
			activity.findViewById(R.id.department_line).setVisibility(
					View.VISIBLE);
			((TextView) activity.findViewById(R.id.department))
					.setText(activity.departmentName);
		}

		// The hospital object may be null, so it is checked before getName() is called on it.
		if (detail.hospital != null
				&& !TextUtils.isEmpty(detail.hospital.getName())) {
			activity.hospitalName = detail.hospital.getName();
		}
		if (!TextUtils.isEmpty(activity.hospitalName)) {
			activity.findViewById(R.id.hospital_line)
					.setVisibility(View.VISIBLE);
			((TextView) activity.findViewById(R.id.hospital))
					.setText(activity.hospitalName);
		}

		if (!TextUtils.isEmpty(detail.goodAt)) {
			activity.findViewById(R.id.speciality_area).setVisibility(
					View.VISIBLE);
			((TextView) activity.findViewById(R.id.speciality)).setText(detail
					.goodAt);
		}
		if (!TextUtils.isEmpty(detail.description)) {
			activity.findViewById(R.id.introduction_area).setVisibility(
					View.VISIBLE);
			((TextView) activity.findViewById(R.id.introduction))
					.setText(detail.description);
		}
		// The clinical hours are not shown raw; activity.parseSchedule turns them into the
		// displayed text.
		if (!TextUtils.isEmpty(detail.clinicalHour)) {
			activity.findViewById(R.id.clinical_time_area).setVisibility(
					View.VISIBLE);
			((TextView) activity.findViewById(R.id.clinical_time))
					.setText(activity.parseSchedule(detail.clinicalHour));
		}
	}
}
