/*
 * Fetches the clinic's support price options and the idea price into a SupportPriceResult.
 * parseBody appends one SupportPrice for each element of price_list, then reads idea_price and
 * idea_price_rate. Every key is required, and any JSON error makes the ApiResult wrap null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SupportPriceRequest extends ApiRequest {

    public SupportPriceRequest(ResponseListener rl) {
        super(rl);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String body) {
        SupportPriceResult result = new SupportPriceResult();
        try {
            JSONObject jsonObj = new JSONObject(body);
            JSONArray arr = jsonObj.getJSONArray("price_list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                SupportPrice price = new SupportPrice();
                price.price = obj.getInt("price");
                price.waitTime = obj.getInt("wait_time");
                // Rates arrive as JSON numbers, are read as double and are narrowed to float, so
                // 0.85 becomes the nearest float.
                price.replyRate = (float) obj.getDouble("reply_rate");
                price.waitTimeStr = obj.getString("wait_time_str");
                result.priceList.add(price);
            }

            // These top-level values are read after the list, so an error here also discards the
            // list already filled.
            result.ideaPrice = jsonObj.getInt("idea_price");
            result.ideaPriceRate = (float) jsonObj.getDouble("idea_price_rate");
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return new ApiResult(result);
    }

    @Override
    public final String getPath() {
        return "/api/clinic/get_support_prices/";
    }
}
