/*
 * Reads the clinic account balance with a GET and returns it as an Integer inside an ApiResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class BalanceRequest extends ApiRequest {
    public BalanceRequest(ResponseListener listener) {
        super(listener);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        Integer balance;
        try {
            JSONObject obj = new JSONObject(rawJson);
            // The balance must be an integer field; a missing key or malformed body throws
            // JSONException.
            balance = new Integer(obj.getInt("balance"));

        } catch (JSONException e) {
            e.printStackTrace();
            // A null balance marks failure, which keeps it distinct from a real balance of 0.
            balance = null;
        }
        return new ApiResult(balance);
    }

    @Override
    public final String getPath() {
        return "/api/clinic/get_balance/";
    }
}
