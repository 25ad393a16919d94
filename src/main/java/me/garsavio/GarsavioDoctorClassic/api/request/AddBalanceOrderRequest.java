/*
 * Creates a balance top-up order by POSTing the cost to the clinic balance order endpoint and
 * turns the JSON reply into an OrderInfo. The class only supplies the pieces the ApiRequest base
 * works with: parameters, method, path and body parsing.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class AddBalanceOrderRequest extends ApiRequest {
    private int cost;
    /**
     * Only the value 3 changes the request, by adding a type parameter of 1. Any other value sends
     * the cost alone.
     */
    private int payType;

    public AddBalanceOrderRequest(int cost, int payType,
                                  ResponseListener listener) {
        super(listener);
        this.cost = cost;
        this.payType = payType;
    }

    @Override
    public final void addParams(List params) {
        // The cost is sent as decimal text, e.g. 500 becomes "500".
        params.add(new BasicNameValuePair("cost", "" + cost));
        if (payType == 3){
            params.add(new BasicNameValuePair("type", "1"));
        }
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        OrderInfo orderInfo = new OrderInfo();
        try {
            JSONObject obj = new JSONObject(rawJson);
            // Each order field is optional: a missing key leaves that OrderInfo field null instead
            // of failing the parse.
            if (obj.has("order_no")){
                orderInfo.orderNo = obj.getString("order_no");
            }
            if (obj.has("merchant_id")){
                orderInfo.merchantId = obj.getString("merchant_id");
            }

            if (obj.has("client_sign")){
                orderInfo.clientSign = obj.getString("client_sign");
            }
            if (obj.has("order_time")){
                orderInfo.orderTime = obj.getString("order_time");
            }
        } catch (JSONException e) {
            // A malformed body yields an ApiResult wrapping null instead of throwing.
            orderInfo = null;
        }
        return new ApiResult(orderInfo);
    }

    @Override
    public final String getPath() {
        return String.format("/api/clinic/balance/add_order/");
    }
}
