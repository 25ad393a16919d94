/*
 * Fetches the order list at the user_order endpoint with a GET and parses the JSON array reply
 * into ClinicItem objects. Each order's one-letter status code is mapped onto OrderStatus. Parsing
 * is all or nothing: any error, such as a missing required key, gives an ApiResult holding null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserOrderListRequest extends ApiRequest {
    public UserOrderListRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String body) {
        ArrayList arrayList;
        try {
            JSONArray jsonArray = new JSONArray(body);
            arrayList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ClinicItem clinicItem = new ClinicItem();
                // Every key read with a bare getter is required; only problem_title and is_viewed
                // are optional, and they keep their ClinicItem defaults when absent.
                clinicItem.cost = jsonObject.getInt("cost");
                clinicItem.docDepartment = jsonObject.getString("doc_department");
                clinicItem.docId = jsonObject.getString("doc_id");
                clinicItem.docImage = jsonObject.getString("doc_image");
                clinicItem.docName = jsonObject.getString("doc_name");
                clinicItem.docTitle = jsonObject.getString("doc_title");
                clinicItem.duration = jsonObject.getInt("duration");
                clinicItem.docHospital = jsonObject.getString("doc_hospital");
                clinicItem.orderId = jsonObject.getString("order_id");
                clinicItem.problemId = jsonObject.getString("problem_id");
                clinicItem.inquiryTime = jsonObject.getString("inquiry_time");
                clinicItem.telNo = jsonObject.getString("tel_no");
                clinicItem.star = jsonObject.getDouble("star");
                // status is required, so an item without it fails the whole page before the
                // optional keys are read.
                String string = jsonObject.getString("status");
                if (jsonObject.has("problem_title")) {
                    clinicItem.problemTitle = jsonObject.getString("problem_title");
                }
                // Codes map as i to UNPAIED, d to DECLINED, c to COMFIRMED and t to TELEPHONED;
                // any other code, for example s, falls through to SCHEDULED.
                if (string.equals("i")) {
                    clinicItem.status = OrderStatus.UNPAIED;
                } else if (string.equals("d")) {
                    clinicItem.status = OrderStatus.DECLINED;
                } else if (string.equals("c")) {
                    clinicItem.status = OrderStatus.COMFIRMED;
                } else if (string.equals("t")) {
                    clinicItem.status = OrderStatus.TELEPHONED;
                } else {
                    clinicItem.status = OrderStatus.SCHEDULED;
                }
                if (jsonObject.has("is_viewed")) {
                    clinicItem.isViewed = jsonObject.getBoolean("is_viewed");
                }
                arrayList.add(clinicItem);
            }
        } catch (Exception e) {
            // The catch replaces even a partly built list with null.
            arrayList = null;
        }
        return new ApiResult(arrayList);
    }

    @Override
    public final String getPath() {
        return "/api/clinic/user_order/";
    }
}
