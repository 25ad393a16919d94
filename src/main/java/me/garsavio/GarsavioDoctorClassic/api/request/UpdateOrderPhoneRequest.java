/*
 * Posts the new number as tel_no to a path built from the order id, then reads the error field of
 * the reply into the ApiResult it returns.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Changes the phone number of an existing clinic order. The answer is the error code, 0 when the
 * number was changed.
 */
public final class UpdateOrderPhoneRequest extends ApiRequest {
    private String telNo;
    private String orderId;

    public UpdateOrderPhoneRequest(String telNo, String orderId, ResponseListener listener) {
        super(listener);
        this.telNo = telNo;
        this.orderId = orderId;
    }

    @Override
    public void addParams(List params) {
        params.add(new BasicNameValuePair("tel_no", telNo));
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    protected ApiResult parseBody(String body) {
        // error stays null when the body is not JSON or has no integer error field, so the result
        // then carries null rather than a code; {"error":0} gives 0.
        Integer error = null;
        try {
            error = Integer.valueOf(new JSONObject(body).getInt("error"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ApiResult(error);
    }

    @Override
    public String getPath() {
        // orderId "55" gives "/api/clinic/order/55/tel_no/".
        return String.format("/api/clinic/order/%s/tel_no/", orderId);
    }
}
