/*
 * Searches a clinic's or a doctor's answered questions for a tag and parses the JSON array reply
 * into ProblemItem objects. The query is the same one ClinicProblemListRequest builds, with the
 * URL-encoded tag appended as query_tag. Parsing matches that request, except that a missing
 * clinic_title stays unset and an optional doc_hospital is also read; any error gives an ApiResult
 * holding null.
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

public final class ClinicProblemSearchRequest extends ApiRequest {
    private int count;
    private String ownerId;
    private OwnerType ownerType;
    /**
     * Sent URL-encoded as the last query parameter, query_tag.
     */
    private String queryTag;
    private int startNum;
    private SortType sortType;

    public ClinicProblemSearchRequest(OwnerType ownerType, String ownerId, int startNum, SortType sortType, String queryTag, ResponseListener responseListener) {
        super(responseListener);
        this.ownerType = ownerType;
        this.sortType = sortType;
        this.ownerId = ownerId;
        this.startNum = startNum;
        // Page size sent as the count query parameter, fixed at 21.
        this.count = 21;
        this.queryTag = queryTag;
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
                ProblemItem problemItem = new ProblemItem();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                problemItem.ask = jsonObject.getString("ask");
                problemItem.answer = jsonObject.getString("answer");
                problemItem.favorNum = jsonObject.getInt("favor_num");
                problemItem.problemId = jsonObject.getString("problem_id");
                problemItem.isFavor = jsonObject.getBoolean("is_favor");
                problemItem.isAnswerAudio = jsonObject.getBoolean("is_answer_audio");
                // No fallback here: without clinic_title the field keeps the ProblemItem default.
                if (jsonObject.has("clinic_title")) {
                    problemItem.clinicTitle = jsonObject.getString("clinic_title");
                }
                if (jsonObject.has("doc_name")) {
                    problemItem.docName = jsonObject.getString("doc_name");
                }
                if (jsonObject.has("image")) {
                    problemItem.image = jsonObject.getString("image");
                }
                if (jsonObject.has("doc_id")) {
                    problemItem.docId = jsonObject.getString("doc_id");
                }
                problemItem.time = jsonObject.getString("time");
                // doc_hospital is read only by this request, not by the list request.
                if (jsonObject.has("doc_hospital")) {
                    problemItem.docHospital = jsonObject.getString("doc_hospital");
                }
                arrayList.add(problemItem);
            }
        } catch (Exception e) {
            // A missing required key such as ask, time or is_favor drops the whole page to null.
            arrayList = null;
            e.printStackTrace();
        }
        return new ApiResult(arrayList);
    }

    @Override
    public final String getPath() {
        // With DOCTOR, ownerId d1, startNum 0, FAVOR and tag x y the path ends in
        // doc_id=d1&start_num=0&count=21&status=1&sort=0&type=4&query_tag=x+y.
        return String.format("/api/clinic/problem/?%s=%s&start_num=%d&count=%d&status=1&sort=%d&type=4&query_tag=%s", new Object[]{this.ownerType == OwnerType.CLINIC ? "clinic_no" : "doc_id", this.ownerId, Integer.valueOf(this.startNum), Integer.valueOf(this.count), Integer.valueOf(this.sortType == SortType.FAVOR ? 0 : 1), URLEncoder.encode(this.queryTag)});
    }
}
