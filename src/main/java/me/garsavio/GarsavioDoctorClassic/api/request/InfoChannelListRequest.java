/*
 * Fetches the list of info channels for this device with a GET and parses the JSON array reply
 * into ChannelInfoItem objects. getPath adds the platform and the device id from DeviceInfo.
 * Unlike several sibling requests, a parse failure returns null itself rather than an ApiResult
 * holding null.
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

public final class InfoChannelListRequest extends ApiRequest {
    public InfoChannelListRequest(ResponseListener responseListener) {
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
            // The list is built in a local variable and handed to arrayList only after every
            // element parses, so a JSONException leaves no partial list.
            ArrayList channels = new ArrayList();
            JSONArray jsonArray = new JSONArray(body);
            int i = 0;
            while (i < jsonArray.length()) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ChannelInfoItem channelInfoItem = new ChannelInfoItem();
                channelInfoItem.id = jsonObject.getInt("id");
                channelInfoItem.name = jsonObject.getString("name");
                channelInfoItem.newsTitle = jsonObject.getString("news_title");
                channelInfoItem.image = jsonObject.getString("image");
                channelInfoItem.isSub = jsonObject.getBoolean("is_sub");
                channelInfoItem.channelType = jsonObject.getString("channel_type");
                // subscribe_num is the only optional key; when it is absent the count is 0.
                if (jsonObject.has("subscribe_num")) {
                    channelInfoItem.subscribeNum = jsonObject.getInt("subscribe_num");
                } else {
                    channelInfoItem.subscribeNum = 0;
                }
                channels.add(channelInfoItem);
                i++;
            }
            arrayList = channels;
        } catch (JSONException e) {
            arrayList = null;
            e.printStackTrace();
        }
        // A null list means parsing failed, so the method returns null instead of wrapping it; an
        // empty array still gives an ApiResult with an empty list.
        if (arrayList != null) {
            return new ApiResult(arrayList);
        }
        return null;
    }

    @Override
    public final String getPath() {
        return String.format("/api/info_channel/list/?platform=android&device_id=%s", new Object[]{DeviceInfo.getInstance(this.context).getDeviceId()});
    }
}
