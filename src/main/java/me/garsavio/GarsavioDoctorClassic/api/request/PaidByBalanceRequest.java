/*
 * Pays for a clinic problem from the account balance. The problem id goes into the path, the cost
 * into the POST body, and the reply is read into a PaidByBalanceResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class PaidByBalanceRequest extends ApiRequest {
    private int cost;

    private String problemId;

    public PaidByBalanceRequest(String problemId, int cost, ResponseListener listener) {
        super(listener);
        this.problemId = problemId;
        this.cost = cost;
    }

    @Override
    public void addParams(List paramsList) {
        // Cost is sent as decimal text, so 500 becomes "500".
        paramsList.add(new BasicNameValuePair("cost", cost + ""));
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected ApiResult parseBody(String body) {
        PaidByBalanceResult result = new PaidByBalanceResult();
        try {
            JSONObject json = new JSONObject(body);

            // Only a success value of exactly 1 counts as success. A missing success key throws,
            // and the result becomes null.
            result.success = (json.getInt("success") == 1);
            if (json.has("message")) {
                result.message = json.getString("message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A failed parse still returns an ApiResult, wrapping null.
            result = null;
        }


        return new ApiResult(result);
    }

    @Override
    public String getPath() {
        return String.format("/api/clinic/problem/%s/paid_by_balance/", problemId);
    }
}
