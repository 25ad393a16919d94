/*
 * Loads the user's doctor list from /api/my_doctors/ and maps each array element, in order, to a
 * DoctorItem. All eleven fields read per element are required. The catch takes any Exception, not
 * only JSONException, so a non-object element also ends in a null list.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;

public final class DoctorListRequest extends ApiRequest {

    public DoctorListRequest(ResponseListener rl) {
        super(rl);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return "/api/my_doctors/";
    }

    @Override
    protected final ApiResult parseBody(String body) {
        List<DoctorItem> favorList = new ArrayList<DoctorItem>();
        try {
            JSONArray arr = new JSONArray(body);
            for (int i = 0; i < arr.length(); i++) {
                // The cast throws ClassCastException when an element is not a JSON object; the
                // broad catch below handles that as well.
                JSONObject d = (JSONObject) arr.get(i);
                DoctorItem favor = new DoctorItem();
                favor.doctorId = d.getString("id");
                favor.doctorName = d.getString("name");
                favor.doctorDepartment = d.getString("department");
                favor.favorNum = d.getInt("favor_num");
                favor.replyNum = d.getInt("reply_num");
                favor.doctorTitle = d.getString("title");
                favor.doctorHospital = d.getString("hospital");
                favor.image = d.getString("image");
                favor.doctorGoodAt = d.getString("good_at");
                // star is read as a double, so whole or fractional values such as 4 or 4.5 are
                // both accepted.
                favor.star = d.getDouble("star");
                favor.assessNum = d.getInt("assess_num");
                favorList.add(favor);
            }
        } catch (Exception e) {
            // A list cut short is no answer; the listener takes null as a failure.
            favorList = null;
        }
        return new ApiResult(favorList);
    }

}
