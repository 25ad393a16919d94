/*
 * Fetches drugstores near a coordinate with a GET request and maps each entry of the JSON array
 * reply into a HospitalBrief. The latitude and longitude set in the constructor are formatted into
 * the query path, and parseBody builds the list in array order.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.f.HospitalBrief;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

public final class NearbyDrugstoreRequest extends ApiRequest {
    private double longitude;
    private double latitude;

    public NearbyDrugstoreRequest(final double longitude, final double latitude,
                                  final ResponseListener listener) {
        super(listener);
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public String getPath() {
        // Locale.US keeps a dot as the decimal separator whatever the device locale. %f gives six
        // decimals, so latitude 39.9 is sent as la=39.900000. Latitude comes first in the query
        // even though the constructor takes longitude first.
        return String.format(Locale.US, "/api/drugstore/nearby?la=%f&lo=%f&coord=baidu", latitude,
                longitude);
    }

    @Override
    protected ApiResult parseBody(final String body) {
        ApiResult result = null;
        try {
            final List<HospitalBrief> drugstores = new LinkedList<HospitalBrief>();
            JSONArray arr = new JSONArray(body);
            final double div = 1000.0;

            for (int i = 0; i < arr.length(); ++i) {
                JSONObject obj = arr.optJSONObject(i);
                HospitalBrief drugstore = new HospitalBrief();
                // Each key is optional; a missing key leaves that setter uncalled.
                if (obj.has("dist")) {
                    // dist is divided by 1000 before it is stored, so a reply value of 2500 is
                    // stored as 2.5.
                    drugstore.setDist(obj.getDouble("dist") / div);
                }
                if (obj.has("name")) {
                    drugstore.setName(obj.getString("name"));
                }
                if (obj.has("phone")) {
                    // The phone value is stored through setTag.
                    drugstore.setTag(obj.getString("phone"));
                }
                if (obj.has("address")) {
                    drugstore.setAddress(obj.getString("address"));
                }
                if (obj.has("lat")) {
                    drugstore.setLat(obj.getDouble("lat"));
                }
                if (obj.has("lng")) {
                    drugstore.setLng(obj.getDouble("lng"));
                }

                drugstores.add(drugstore);
            }
            result = new ApiResult(drugstores);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On a JSONException this returns null itself rather than an ApiResult wrapping null.
        return result;
    }
}
