/*
 * Checks whether a balance order has been paid by GETting the order's status and returning the
 * paid flag as a Boolean.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class OrderPaidRequest2 extends ApiRequest {
    private String orderId;

    public OrderPaidRequest2(String orderId, ResponseListener listener) {
        super(listener);
        this.orderId = orderId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String rawJson) {
        // This starts as false, so a missing paid key and an unparsable body both report unpaid
        // instead of failing.
        boolean paid = false;
        try {
            JSONObject obj = new JSONObject(rawJson);
            if (obj.has("paid")){
                paid = obj.getBoolean("paid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ApiResult(new Boolean(paid));
    }

    @Override
    public final String getPath() {
        return String.format("/api/clinic/balance/order/%s/", orderId);
    }
}
