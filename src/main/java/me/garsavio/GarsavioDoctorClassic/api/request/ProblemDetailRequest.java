/*
 * Loads a problem's detail with a GET whose path carries the problem id and fixed query options,
 * and parses the reply into a ProblemDetail. The body is URL-decoded twice before JSON parsing;
 * the nested problem object supplies id, title, price, status and similar fields, the content
 * array supplies the conversation through Conversation.parseConversation, and top-level keys add
 * doctor data and flags. Any JSONException discards the whole result, while several optional keys
 * fall back to defaults.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import android.util.Log;

import java.net.URLDecoder;
import java.util.LinkedList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.model.Conversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemDetailRequest extends ApiRequest {
    private String problemId;

    public ProblemDetailRequest(String problemId, ResponseListener listener) {
        super(listener);
        this.problemId = problemId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return String.format("/api/problem/%s/detail/?last=-1&limit=120&crypt=1", this.problemId);
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        ProblemDetail problem = new ProblemDetail();
        // The list is created before parsing, so a successful parse always has a non-null items
        // list even when content is empty.
        problem.items = new LinkedList<Conversation>();
        try {
            // Each decode pass uses the platform default charset and also turns every '+' into a
            // space; a body without percent escapes or plus signs passes through unchanged.
            JSONObject jsonObject = new JSONObject(URLDecoder.decode(URLDecoder.decode(jsonString)));
            Log.e("detail", jsonObject.toString());
            // content, problem, assessment_choice, title, id and status are required; losing any
            // of them makes the whole result null.
            JSONArray jsonArray = jsonObject.getJSONArray("content");
            JSONObject mctJSONObject = jsonObject.getJSONObject("problem");
            // clinic_no arrives as a string; a missing or non-numeric value becomes -1, e.g. "12"
            // gives 12 and "abc" gives -1.
            if (mctJSONObject.has("clinic_no")) {
                try {
                    problem.clinicNo = Integer.parseInt(mctJSONObject.getString("clinic_no"));
                } catch (Exception e) {
                    problem.clinicNo = -1;
                }
            } else {
                problem.clinicNo = -1;
            }
            if (mctJSONObject.has("favor_num")) {
                problem.favorNum = mctJSONObject.getInt("favor_num");
            }
            if (mctJSONObject.has("price")) {
                problem.price = mctJSONObject.getInt("price");
            }
            problem.assessChoice = mctJSONObject.getInt("assessment_choice");
            // The title gets the same double decoding as the body.
            problem.title = URLDecoder.decode(URLDecoder.decode(mctJSONObject.getString("title")));
            problem.id = mctJSONObject.getString("id");
            // Status letters map to integer codes, e.g. "a" to 1 and "e" to 2; an unlisted letter
            // leaves status at its default value.
            final String state = mctJSONObject.getString("status");
            if (state.equals("a")) {
                problem.status = 1;
            } else if (state.equals("c")) {
                problem.status = 4;
            } else if (state.equals("s")) {
                problem.status = 3;
            } else if (state.equals("n")) {
                problem.status = 0;
            } else if (state.equals("v")) {
                problem.status = 5;
            } else if (state.equals("e")) {
                problem.status = 2;
            } else if (state.equals("d")) {
                problem.status = 6;
            }
            // optJSONObject yields null for non-object elements, and entries for which
            // parseConversation returns null are skipped rather than failing the parse.
            for (int i = 0; i < jsonArray.length(); i++) {
                Conversation item = Conversation.parseConversation(jsonArray.optJSONObject(i));
                if (item != null) {
                    problem.items.add(item);
                }
            }
            if (jsonObject.has("image")) {
                problem.image = jsonObject.getString("image");
            }
            if (jsonObject.has("doc_name")) {
                problem.docName = jsonObject.getString("doc_name");
            }
            if (jsonObject.has("doc_title")) {
                problem.docTitle = jsonObject.getString("doc_title");
            }
            if (jsonObject.has("doc_id")) {
                problem.docId = jsonObject.getString("doc_id");
            }
            if (jsonObject.has("is_favor")) {
                problem.isFavor = jsonObject.getBoolean("is_favor");
            }
            if (jsonObject.has("is_mine")) {
                problem.isMine = jsonObject.getBoolean("is_mine");
            }
            // exceedLimit is set only when the string is present; otherwise it keeps its default.
            if (jsonObject.has("exceed_limit_string")) {
                problem.exceedLimit = true;
                problem.exceedLimitString = jsonObject.getString("exceed_limit_string");
            }
            if (jsonObject.has("is_good")) {
                problem.isGood = jsonObject.getBoolean("is_good");
            } else {
                problem.isGood = false;
            }
            if (jsonObject.has("is_quick")) {
                problem.isQuick = jsonObject.getBoolean("is_quick");
            } else {
                problem.isQuick = false;
            }
            // summaryText stays null when summary_text is absent; when present, each missing field
            // becomes an empty string.
            if (jsonObject.has("summary_text")) {
                JSONObject summaryJSONObject = jsonObject.getJSONObject("summary_text");
                problem.summaryText = new SummaryText();
                if (summaryJSONObject.has("title")) {
                    problem.summaryText.title = summaryJSONObject.getString("title");
                } else {
                    problem.summaryText.title = "";
                }
                if (summaryJSONObject.has("content")) {
                    problem.summaryText.content = summaryJSONObject.getString("content");
                } else {
                    problem.summaryText.content = "";
                }
                if (summaryJSONObject.has("created_time_ms")) {
                    problem.summaryText.createdTime = summaryJSONObject.getString("created_time_ms");
                } else {
                    problem.summaryText.createdTime = "";
                }
            }
        } catch (JSONException e) {
            // A JSONException anywhere, including inside the summary block, replaces all parsed
            // data with null, so the ApiResult wraps null.
            problem = null;
        }
        return new ApiResult(problem);
    }
}
