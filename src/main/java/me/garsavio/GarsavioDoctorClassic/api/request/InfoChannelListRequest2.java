/*
 * Fetches the user's info-channel list with a GET whose query names the android platform and this
 * device's id, and turns the JSON array reply into a list of ChannelInfoItem objects. getPath
 * reads the device id through DeviceInfo using the inherited context, so that context has to be
 * available before the path is built. parseBody builds one item per array element, in array order.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InfoChannelListRequest2 extends ApiRequest {

    public InfoChannelListRequest2(ResponseListener listener) {
        super(listener);
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return String.format("/api/info_channel/list/user/?platform=android&device_id=%s", DeviceInfo.getInstance(this.context).getDeviceId());
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        // Every field except channel_type is required; one missing or mistyped key in any element
        // abandons the whole list.
        ArrayList channelInfoList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject infoItemObject = jsonArray.getJSONObject(i);
                ChannelInfoItem channelInfoItem = new ChannelInfoItem();
                channelInfoItem.id = infoItemObject.getInt("id");
                channelInfoItem.name = infoItemObject.getString("name");
                channelInfoItem.newsTitle = infoItemObject.getString("news_title");
                channelInfoItem.image = infoItemObject.getString("image");
                channelInfoItem.isSub = infoItemObject.getBoolean("is_sub");
                channelInfoItem.hasNew = infoItemObject.getBoolean("has_new");
                channelInfoItem.recommend = infoItemObject.getBoolean("recommend");
                // channel_type is optional and keeps the item's default value when absent.
                if (infoItemObject.has("channel_type")) {
                    channelInfoItem.channelType = infoItemObject.getString("channel_type");
                }
                channelInfoList.add(channelInfoItem);
            }
        } catch (JSONException e) {
            channelInfoList = null;
            e.printStackTrace();
        }
        // A failed parse returns null itself rather than an ApiResult holding null or a partial
        // list, while an empty array gives an ApiResult with an empty list.
        return channelInfoList != null ? new ApiResult(channelInfoList) : null;
    }
}
