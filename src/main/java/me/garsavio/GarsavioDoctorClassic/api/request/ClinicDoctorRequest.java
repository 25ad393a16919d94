/*
 * Adds a clinic number and a doctor id to the form fields that ProblemCreateRequest2 builds, so
 * the parent's fields go out with two more.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ClinicDoctorRequest extends ProblemCreateRequest2 {
    private String docId;
    private int clinicNo3;

    public ClinicDoctorRequest(final String doctorId, final int clinicNo, final String text,
            final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
        // Passes the text and listener up with a byte argument of 0, whose meaning is set by
        // ProblemCreateRequest2.
        super(text,listener,(byte) 0);
        this.docId = doctorId;
        this.clinicNo3 = clinicNo;
    }

    @Override
    public final void addParams(final List params) {
        // Parent parameters go first; clinic 5 and doctor id abc then add clinic_no=5 and
        // doc_id=abc.
        super.addParams(params);
        params.add(new BasicNameValuePair("clinic_no", String.format(
                "%d",
                new Object[] {
                    Integer.valueOf(this.clinicNo3)
                })));
        params.add(new BasicNameValuePair("doc_id", String.format(
                "%s",
                new Object[] {
                    this.docId
                })));
    }
}
