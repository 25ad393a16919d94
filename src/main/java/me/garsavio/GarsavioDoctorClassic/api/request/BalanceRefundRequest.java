/*
 * Posts a phone number to the clinic balance-refund endpoint and reduces the JSON reply to a
 * single success flag; the constructor stores the number, addParams sends it as phone_no, and
 * parseBody reads the reply.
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

public final class BalanceRefundRequest extends ApiRequest {
    private String phoneNo;

    public BalanceRefundRequest(String phoneNo, ResponseListener listener) {
        super(listener);
        this.phoneNo = phoneNo;
    }

    @Override
    public final void addParams(List params) {
        params.add(new BasicNameValuePair("phone_no", this.phoneNo));
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Post;
    }

    @Override
    public final String getPath() {
        return "/api/clinic/balance_refund_request/";
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        // success stays null when the body isn't JSON or lacks an integer success field, so the
        // result then carries null rather than false; only a value of 1 gives true.
        Boolean success = null;
        try {
            success = new Boolean(new JSONObject(jsonString).getInt("success") == 1);
        } catch (JSONException e) {
        }
        return new ApiResult(success);
    }
}
