/*
 * Adds an optional clinic number to the form fields that ProblemCreateRequest2 builds from a
 * title.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ClinicNoRequest extends ProblemCreateRequest2 {

	private int clinicNo2;

	public ClinicNoRequest(final int clinicNo, final String title,
			final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
		super(title,listener);
		this.clinicNo2 = clinicNo;
	}

	@Override
	public final void addParams(List params) {
		super.addParams(params);
		
		// -1 marks no clinic and leaves clinic_no out; 3 adds clinic_no=3.
		if (clinicNo2 != -1) {
			params.add(new BasicNameValuePair("clinic_no", String.format(
					"%d", new Object[] { Integer.valueOf(clinicNo2)
							})));
		}
	}
}
