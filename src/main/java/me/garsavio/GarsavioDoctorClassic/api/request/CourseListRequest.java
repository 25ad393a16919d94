/*
 * Fetches the course channel list for this Android device and turns each JSON element into an
 * InfoChannel2 that carries its ShortNews. getPath adds the platform and the device id from
 * DeviceInfo, using the context inherited from ApiRequest. parseBody walks the array, reads a
 * short_news object and an info_channel object from each element, and links them. A JSON error
 * anywhere yields an ApiResult holding null instead of a partial list.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂 列表接口
 *
 */
public final class CourseListRequest extends ApiRequest {

    public CourseListRequest(ResponseListener rl) {
        super(rl);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return String.format("/api/info_channel/course/list/?platform=android&device_id=%s",
                DeviceInfo.getInstance(context).getDeviceId());
    }

    @Override
    protected final ApiResult parseBody(String body) {
        List<InfoChannel2> channelList = null;
        channelList = new ArrayList<InfoChannel2>();
        try {
            // The body must be a top-level JSON array; an empty array gives an empty list, not
            // null.
            JSONArray jsonArr = new JSONArray(body);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject objChannel = jsonArr.getJSONObject(i);

                // Both nested objects are required; getJSONObject throws if either key is missing,
                // and that aborts the whole list.
                JSONObject objNews = objChannel.getJSONObject("short_news");
                ShortNews news = new ShortNews();
                news.id = objNews.getInt("id");
                news.rawContent = objNews.getString("raw_content");

                JSONObject objInfo = objChannel.getJSONObject("info_channel");
                InfoChannel2 channel = new InfoChannel2();
                channel.id = objInfo.getInt("info_channel_id");
                channel.name = objInfo.getString("info_channel_name");
                channel.image = objInfo.getString("info_channel_image");
                channel.subType = objInfo.getString("info_channel_sub_type");
                channel.newOnline = objInfo.getBoolean("is_new_online");
                channel.subscribed = objInfo.getBoolean("is_subscribe");
                // The news is attached only after every channel field has parsed, so each channel
                // that reaches the list has shortNews set.
                channel.shortNews = news;

                channelList.add(channel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            channelList = null;
        }
        return new ApiResult(channelList);
    }
}
