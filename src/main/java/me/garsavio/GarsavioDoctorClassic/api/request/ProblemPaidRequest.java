/*
 * Checks whether a problem order is paid, either by a plain GET or, when built with prices, by a
 * POST carrying an encrypted payment description. The two constructors choose the mode through
 * payEnabled, which addParams and getMethod both read, and the reply is reduced to one Boolean.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.StringCipher;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemPaidRequest extends ApiRequest {
    private String orderId;
    /**
     * True only for the price-taking constructor; with the other constructor the prices stay -1
     * and are never sent.
     */
    private boolean payEnabled;
    private int payPrice;
    private int totalPrice;

    public ProblemPaidRequest(String id, int totalPrice, int payPrice, ResponseListener listener) {
        super(listener);
        // Field defaults are set first and then overwritten, so this constructor always ends with
        // payEnabled true.
        this.payEnabled = false;
        this.payPrice = -1;
        this.totalPrice = -1;
        this.orderId = id;
        this.payEnabled = true;
        this.payPrice = payPrice;
        this.totalPrice = totalPrice;
    }

    public ProblemPaidRequest(String id, ResponseListener listener) {
        super(listener);
        this.payEnabled = false;
        this.payPrice = -1;
        this.totalPrice = -1;
        this.orderId = id;
    }

    @Override
    public final void addParams(List list) {
        if (this.payEnabled) {
            try {
                JSONObject obj = new JSONObject();
                obj.put("type", "cmcc");
                obj.put("order_id", this.orderId);
                obj.put("total_price", this.totalPrice);
                obj.put("pay_price", this.payPrice);
                // The JSON text goes through StringCipher.encrypt and is then URL-encoded, and the
                // result is sent as the info parameter.
                list.add(new BasicNameValuePair("info", URLEncoder.encode(StringCipher.encrypt(obj.toString()))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final HttpMethod getMethod() {
        if (this.payEnabled) {
            return HttpMethod.Post;
        }
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return String.format("/api/clinic/problem_order/%s/is_paid/", new Object[]{this.orderId});
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        // Any error or a missing is_paid key yields false, so an unreadable reply reads as unpaid.
        boolean isPaid = false;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("is_paid")) {
                isPaid = jsonObject.getBoolean("is_paid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ApiResult(Boolean.valueOf(isPaid));
    }
}
