/*
 * Posts an order for a clinic problem and turns the JSON reply into an OrderResult. The
 * constructor stores the problem id and cost, getPath puts the id into the URL, addParams sends
 * the cost as a form field, and parseBody reads the reply.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddOrderRequest extends ApiRequest {

    private String problemId;
    private int cost;

    public AddOrderRequest(String problemId, int cost, ResponseListener rl) {
        super(rl);
        this.problemId = problemId;
        this.cost = cost;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath() {
        return String.format("/api/clinic/problem/%s/add_order/", problemId);
    }

    @Override
    public final void addParams(List params) {
        // The cost goes as decimal text; for example, cost 30 becomes the pair cost=30.
        params.add(new BasicNameValuePair("cost", "" + cost));
    }

    @Override
    protected final ApiResult parseBody(String body) {
        OrderResult res = new OrderResult();
        try {
            JSONObject obj = new JSONObject(body);
            res.balance = obj.getInt("balance");
            res.needPay = obj.getInt("need_pay");
            // order_no is optional, so orderNo stays null when the reply lacks it; balance and
            // need_pay are required, and a missing one throws.
            if (obj.has("order_no")) {
                res.orderNo = obj.getString("order_no");
            }
        } catch (JSONException e) {
            // On any parse failure the partly filled result is dropped, so the ApiResult wraps
            // null rather than half-read values.
            res = null;
        }
        return new ApiResult(res);
    }

}
