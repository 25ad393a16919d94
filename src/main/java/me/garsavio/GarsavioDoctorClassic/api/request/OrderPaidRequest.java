/*
 * Asks with a GET whether the order named in the path is paid, and turns the JSON reply into a
 * Boolean inside the ApiResult.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;

public final class OrderPaidRequest extends ApiRequest {
    private String orderId;

    public OrderPaidRequest(final String orderId,
            final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
        super(listener);
        this.orderId = orderId;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(final String body) {
        // Starts false, so a missing is_paid key, or any exception while parsing (not only a JSON
        // one), still yields false rather than failing.
        boolean isPaid = false;
        try {
            JSONObject jsonObj = new JSONObject(body);
            if (jsonObj.has("is_paid")) {
                isPaid = jsonObj.getBoolean("is_paid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ApiResult(new Boolean(isPaid));
    }

    @Override
    public final String getPath() {
        // Order id abc gives /api/clinic/order/abc/.
        return String.format(
                "/api/clinic/order/%s/",
                new Object[] {
                    orderId
                });
    }
}
