/*
 * Requests one page of a clinic's doctors with a GET and converts the JSON array reply into a list
 * of DoctorItem objects. getPath formats the clinic number, start offset and doctor type from the
 * constructor, plus a fixed page size, into the query. parseBody treats almost every key as
 * required, so one bad element discards the whole page.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClinicDoctorListRequest extends ApiRequest {
    private int clinicNo;
    private String docType;
    /**
     * Page size sent as the limit query parameter; the constructor always sets it to 51.
     */
    private int limit;
    private int startNum;

    public ClinicDoctorListRequest(int clinicNo, int startNum, String docType, ResponseListener responseListener) {
        super(responseListener);
        this.clinicNo = clinicNo;
        this.startNum = startNum;
        this.limit = 51;
        this.docType = docType;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String body) {
        ArrayList arrayList;
        try {
            JSONArray jsonArray = new JSONArray(body);
            arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // The cast throws for an element that is not an object, which ends parsing through
                // the catch below.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                DoctorItem doctor = new DoctorItem();
                doctor.doctorId = jsonObject.getString("id");
                doctor.doctorName = jsonObject.getString("name");
                doctor.doctorDepartment = jsonObject.getString("department");
                doctor.favorNum = jsonObject.getInt("favor_num");
                doctor.replyNum = jsonObject.getInt("reply_num");
                doctor.doctorTitle = jsonObject.getString("title");
                doctor.doctorHospital = jsonObject.getString("hospital");
                doctor.image = jsonObject.getString("image");
                doctor.doctorGoodAt = jsonObject.getString("good_at");
                doctor.clinicTitle = jsonObject.getString("clinic_title");
                doctor.star = jsonObject.getDouble("star");
                doctor.assessNum = jsonObject.getInt("assess_num");
                // is_good and is_quick are the only optional keys; when either is absent its flag
                // reads as false.
                if (jsonObject.has("is_good")) {
                    doctor.isGood = jsonObject.getBoolean("is_good");
                } else {
                    doctor.isGood = false;
                }
                if (jsonObject.has("is_quick")) {
                    doctor.isQuick = jsonObject.getBoolean("is_quick");
                } else {
                    doctor.isQuick = false;
                }
                arrayList.add(doctor);
            }
        } catch (Exception e) {
            // Any failure, such as a missing required key or a malformed body, yields an ApiResult
            // holding null rather than a partial list.
            arrayList = null;
        }
        return new ApiResult(arrayList);
    }

    @Override
    public final String getPath() {
        // For clinicNo 3, startNum 40 and docType a this gives
        // /api/clinic/3/doctor/?start_num=40&limit=51&doc_type=a; a null docType prints as the
        // text null.
        return String.format("/api/clinic/%d/doctor/?start_num=%d&limit=%d&doc_type=%s", new Object[]{Integer.valueOf(this.clinicNo), Integer.valueOf(this.startNum), Integer.valueOf(this.limit), this.docType});
    }
}
