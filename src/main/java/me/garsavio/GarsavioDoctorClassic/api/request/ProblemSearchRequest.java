/*
 * Searches problems by free text with a GET request and turns the JSON array reply into a list of
 * ProblemItem objects, one per entry in reply order.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class ProblemSearchRequest extends ApiRequest {
    private String query;

    public ProblemSearchRequest(String query, ResponseListener listener) {
        super(listener);
        this.query = query;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public String getPath() {
        // The query is URL-encoded with the one-argument encode, which uses the platform default
        // charset; spaces become +.
        return "/api/problem/search?q=" + URLEncoder.encode(this.query);
    }

    @Override
    protected ApiResult parseBody(String body) {
        ArrayList<ProblemItem> problems = new ArrayList<ProblemItem>();
        try {
            JSONArray arr = new JSONArray(body);
            for (int i = 0; i < arr.length(); ++i) {
                ProblemItem item = new ProblemItem();
                JSONObject obj = arr.getJSONObject(i);
                // ask, answer, favor_num, problem_id, is_answer_audio and time are read without a
                // has() check, so any entry lacking one throws and the whole list is dropped.
                item.ask = obj.getString("ask");
                item.answer = obj.getString("answer");
                item.favorNum = obj.getInt("favor_num");
                item.problemId = obj.getString("problem_id");
                // A missing is_favor is treated as not favored.
                if (obj.has("is_favor")) {
                    item.isFavor = obj.getBoolean("is_favor");
                } else {
                    item.isFavor = false;
                }
                item.isAnswerAudio = obj.getBoolean("is_answer_audio");
                // clinic_title, doc_name, image and doc_id are left unset when absent.
                if (obj.has("clinic_title")) {
                    item.clinicTitle = obj.getString("clinic_title");
                }
                if (obj.has("doc_name")) {
                    item.docName = obj.getString("doc_name");
                }
                if (obj.has("image")) {
                    item.image = obj.getString("image");
                }
                if (obj.has("doc_id")) {
                    item.docId = obj.getString("doc_id");
                }
                item.time = obj.getString("time");
                if (obj.has("hospital_name")) {
                    item.hospitalName = obj.getString("hospital_name");
                }
                else {
                    // hospital_name falls back to an empty string rather than staying unset.
                    item.hospitalName = "";
                }

                problems.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the result wraps null, not a partial list; an empty array gives an
            // empty list.
            problems = null;
        }
        return new ApiResult(problems);
    }
}
