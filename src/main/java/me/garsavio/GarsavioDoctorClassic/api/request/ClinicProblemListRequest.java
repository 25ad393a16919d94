/*
 * Requests a page of answered questions that belong to either a clinic or a doctor, and parses the
 * JSON array reply into ProblemItem objects. The owner type picks which query key carries the
 * owner id, and the sort type picks the numeric sort code; getPath makes both choices. Parsing is
 * all or nothing: any error gives an ApiResult holding null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClinicProblemListRequest extends ApiRequest {
    private int count;
    private String ownerId;
    /**
     * Chooses between the clinic_no and doc_id query keys; any value other than CLINIC, null
     * included, selects doc_id.
     */
    private OwnerType ownerType;
    private int startNum;
    /**
     * FAVOR sends sort=0; anything else, null included, sends sort=1.
     */
    private SortType sortType;

    public ClinicProblemListRequest(OwnerType ownerType, String ownerId, int startNum, SortType sortType, ResponseListener responseListener) {
        super(responseListener);
        this.ownerType = ownerType;
        this.sortType = sortType;
        this.ownerId = ownerId;
        this.startNum = startNum;
        // Page size sent as the count query parameter, fixed at 21.
        this.count = 21;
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
                if (jsonObject.has("clinic_title")) {
                    problemItem.clinicTitle = jsonObject.getString("clinic_title");
                } else {
                    // Without clinic_title the item gets a fixed fallback title instead of staying
                    // unset, unlike ClinicProblemSearchRequest.
                    problemItem.clinicTitle = "大夫";
                }
                // doc_name, image and doc_id are optional and keep their ProblemItem defaults when
                // absent; time below is required.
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
                arrayList.add(problemItem);
            }
        } catch (Exception e) {
            arrayList = null;
            e.printStackTrace();
        }
        return new ApiResult(arrayList);
    }

    @Override
    public final String getPath() {
        // With CLINIC, ownerId 12, startNum 20 and TIME the result is
        // /api/clinic/problem/?clinic_no=12&start_num=20&count=21&status=1&sort=1&type=4.
        return String.format("/api/clinic/problem/?%s=%s&start_num=%d&count=%d&status=1&sort=%d&type=4", new Object[]{this.ownerType == OwnerType.CLINIC ? "clinic_no" : "doc_id", this.ownerId, Integer.valueOf(this.startNum), Integer.valueOf(this.count), Integer.valueOf(this.sortType == SortType.FAVOR ? 0 : 1)});
    }
}
