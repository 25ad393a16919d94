/*
 * Requests a page of recommended doctors for a clinic, narrowed by a free-text query, and parses
 * the JSON array reply into ClinicDocRecommendItem objects. The constructor fixes the page size,
 * and getPath puts the clinic number, start offset, page size and URL-encoded query into the query
 * string. Parsing keeps whatever it managed to read, so this request always returns an ApiResult
 * wrapping a list, possibly empty.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClinicDoctorRecommendRequest extends ApiRequest {
    private int clinicNo;
    /**
     * Page size sent as the count query parameter; the constructor sets it to 21.
     */
    private int count;
    private String query;
    private int startNum;

    public ClinicDoctorRecommendRequest(int clinicNo, int startNum, String query, ResponseListener responseListener) {
        super(responseListener);
        this.clinicNo = clinicNo;
        this.startNum = startNum;
        this.count = 21;
        this.query = query;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    /**
     * Every key is optional. A missing newsId becomes -1, a missing isGarsavioDoctor becomes false,
     * and missing strings stay at their defaults.
     */
    @Override
    protected final ApiResult parseBody(String body) {
        // Created before the try, so a parse failure still returns the items read up to that point
        // instead of null, and a body that is not a JSON array gives an empty list.
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(body);
            for (int i = 0; i < jsonArray.length(); i++) {
                ClinicDocRecommendItem clinicDocRecommendItem = new ClinicDocRecommendItem();
                // getJSONObject throws for a non-object element, which stops the loop early
                // through the catch below while keeping earlier items.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("doc_image")) {
                    clinicDocRecommendItem.docImage = jsonObject.getString("doc_image");
                }
                if (jsonObject.has("doc_name")) {
                    clinicDocRecommendItem.docName = jsonObject.getString("doc_name");
                }
                if (jsonObject.has("title")) {
                    clinicDocRecommendItem.title = jsonObject.getString("title");
                }
                if (jsonObject.has("hospital")) {
                    clinicDocRecommendItem.hospital = jsonObject.getString("hospital");
                }
                if (jsonObject.has("news_id")) {
                    clinicDocRecommendItem.newsId = jsonObject.getInt("news_id");
                } else {
                    clinicDocRecommendItem.newsId = -1;
                }
                if (jsonObject.has("is_garsavio_doctor")) {
                    clinicDocRecommendItem.isGarsavioDoctor = jsonObject.getBoolean("is_garsavio_doctor");
                } else {
                    clinicDocRecommendItem.isGarsavioDoctor = false;
                }
                if (jsonObject.has("doc_title")) {
                    clinicDocRecommendItem.docTitle = jsonObject.getString("doc_title");
                }
                if (jsonObject.has("doc_id")) {
                    clinicDocRecommendItem.docId = jsonObject.getString("doc_id");
                }
                arrayList.add(clinicDocRecommendItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ApiResult(arrayList);
    }

    @Override
    public final String getPath() {
        // For clinicNo 5, startNum 0 and query a b the path ends in
        // clinic_no=5&start_num=0&count=21&query=a+b, since URLEncoder turns spaces into plus
        // signs.
        return String.format("/api/clinic/doctor_recommends/?clinic_no=%d&start_num=%d&count=%d&query=%s", new Object[]{Integer.valueOf(this.clinicNo), Integer.valueOf(this.startNum), Integer.valueOf(this.count), URLEncoder.encode(this.query)});
    }
}
