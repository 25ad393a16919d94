/*
 * Fetches problems similar to a given one with a GET carrying the problem id as a query parameter,
 * and parses the JSON array reply into SimilarProblem objects. Each element has to supply ask,
 * collect_num, problem_id, is_collect and time; the remaining keys are optional and are left unset
 * when absent.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SimilarProblemsRequest extends ApiRequest {
    /**
     * Set once by the constructor and read only by getPath.
     */
    private String problemId;

    public SimilarProblemsRequest(String problemId, ResponseListener listener) {
        super(listener);
        this.problemId = problemId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        ArrayList list = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            // Elements are taken in array order and none is skipped; a single bad element abandons
            // the whole list.
            for (int i = 0; i < jsonArray.length(); i++) {
                SimilarProblem problem = new SimilarProblem();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                problem.ask = jsonObject.getString("ask");
                if (jsonObject.has("answer")) {
                    problem.answer = jsonObject.getString("answer");
                }
                problem.collectNum = jsonObject.getInt("collect_num");
                problem.problemId = jsonObject.getString("problem_id");
                problem.isCollected = jsonObject.getBoolean("is_collect");
                if (jsonObject.has("is_answer_audio")) {
                    problem.isAnswerAudio = jsonObject.getBoolean("is_answer_audio");
                }
                if (jsonObject.has("clinic_title")) {
                    problem.clinicTitle = jsonObject.getString("clinic_title");
                }
                if (jsonObject.has("doc_id")) {
                    problem.docId = jsonObject.getString("doc_id");
                }
                if (jsonObject.has("doc_name")) {
                    problem.docName = jsonObject.getString("doc_name");
                }
                if (jsonObject.has("image")) {
                    problem.image = jsonObject.getString("image");
                }
                if (jsonObject.has("doc_hospital")) {
                    problem.docHospital = jsonObject.getString("doc_hospital");
                }
                problem.time = jsonObject.getString("time");
                list.add(problem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return new ApiResult(list);
    }

    @Override
    public final String getPath() {
        // The id is concatenated as given, e.g. 123 gives /api/similar_problems/?problem_id=123.
        return "/api/similar_problems/?problem_id=" + this.problemId;
    }
}
