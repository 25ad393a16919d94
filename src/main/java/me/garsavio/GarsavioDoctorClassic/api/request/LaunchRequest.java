/*
 * Fetches launch settings into a LaunchConfig. parseBody reads index_image_list and makes a
 * LaunchImage for each entry, which needs image_url and may carry id and type; it then sets the
 * daily flag. An ApiResult with the config is returned in every case.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LaunchRequest extends ApiRequest {

    public LaunchRequest(ResponseListener rl) {
        super(rl);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return "/api/launch_request/";
    }

    @Override
    protected final ApiResult parseBody(String body) {
        LaunchConfig config = new LaunchConfig();
        try {
            JSONObject jobj = new JSONObject(body);
            JSONArray imgList = null;
            
            imgList = jobj.getJSONArray("index_image_list");
            List<LaunchImage> list = new ArrayList<LaunchImage>();
            for (int i = 0; i < imgList.length(); i++) {
                JSONObject jObj = imgList.getJSONObject(i);
                String url = jObj.getString("image_url");
                LaunchImage image = new LaunchImage();
                image.setImageUrl(url);
                
                if (jObj.has("id")) {
                	image.setId(jObj.getString("id"));
                }
                
                if (jObj.has("type")) {
                	image.setType(jObj.getString("type"));
                }
                
                list.add(image);
            }
            
            // The images are stored before the flag is read, so a missing force_daily_request
            // still leaves the parsed list in place.
            config.setImages(list);
            config.setForceDailyRequest(jobj.getBoolean("force_daily_request"));
        } catch (JSONException e) {
            // A JSON error is only printed, so the caller gets the config as far as it was filled:
            // images stay null if the list failed, and the flag stays false whenever it was not
            // read.
            e.printStackTrace();
        }
        return new ApiResult(config);
    }
}
