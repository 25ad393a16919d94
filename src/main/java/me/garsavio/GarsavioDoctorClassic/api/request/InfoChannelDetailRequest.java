/*
 * Fetches the detail of one info channel for this device with a GET. It maps the JSON object
 * reply, including its nested info_channel object and optional short_news, into an
 * InfoChannelDetail. getPath takes the device id from DeviceInfo through the inherited context.
 * Any JSONException gives an ApiResult holding null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class InfoChannelDetailRequest extends ApiRequest {
    private int channelId;

    public InfoChannelDetailRequest(int channelId, ResponseListener responseListener) {
        super(responseListener);
        this.channelId = channelId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    protected final ApiResult parseBody(String body) {
        InfoChannelDetail result;
        try {
            JSONObject jsonObject = new JSONObject(body);
            InfoChannelDetail detail = new InfoChannelDetail();
            // The channel id is copied from the request, not read from the body; the nested
            // info_channel_id is stored separately.
            detail.channelId = this.channelId;
            detail.name = jsonObject.getString("name");
            detail.intro = jsonObject.getString("intro");
            detail.image = jsonObject.getString("image");
            detail.shareIntro = jsonObject.getString("share_intro");
            detail.shareImage = jsonObject.getString("share_image");
            detail.isSub = jsonObject.getBoolean("is_sub");
            detail.isPush = jsonObject.getBoolean("is_push");
            // The nested info_channel object is required, and so are all of its keys except the
            // three dates below.
            JSONObject channelJson = jsonObject.getJSONObject("info_channel");
            detail.infoChannelId = channelJson.getInt("info_channel_id");
            detail.infoChannelName = channelJson.getString("info_channel_name");
            detail.infoChannelDigest = channelJson.getString("info_channel_digest");
            detail.infoChannelType = channelJson.getString("info_channel_type");
            detail.infoChannelSubType = channelJson.getString("info_channel_sub_type");
            detail.infoChannelImage = channelJson.getString("info_channel_image");
            detail.largeImage = channelJson.getString("large_image");
            // The three date fields are optional and become empty strings when absent.
            detail.childBirthDate = channelJson.optString("child_birth_date", "");
            detail.mensesDate = channelJson.optString("menses_date", "");
            detail.confinementDate = channelJson.optString("confinement_date", "");
            // isQuota is true only when the type is c and the subtype is i or p; type c with
            // subtype x, or type a with subtype i, gives false.
            detail.isQuota = (!detail.infoChannelType.equals("c") || (!detail.infoChannelSubType.equals("i") && !detail.infoChannelSubType.equals("p"))) ? false : true;
            // Without short_news the detail keeps its default shortNews; when it is present, both
            // id and raw_content are required.
            if (jsonObject.has("short_news")) {
                JSONObject newsJson = jsonObject.getJSONObject("short_news");
                ShortNews shortNews = new ShortNews();
                shortNews.id = newsJson.getInt("id");
                shortNews.rawContent = newsJson.getString("raw_content");
                detail.shortNews = shortNews;
            }
            result = detail;
        } catch (JSONException e) {
            result = null;
            e.printStackTrace();
        }
        return new ApiResult(result);
    }

    @Override
    public final String getPath() {
        // For channel 7 the path is /api/info_channel/7/detail/?platform=android&device_id=
        // followed by the device id as DeviceInfo returns it.
        return String.format("/api/info_channel/%d/detail/?platform=android&device_id=%s", new Object[]{Integer.valueOf(this.channelId), DeviceInfo.getInstance(this.context).getDeviceId()});
    }
}
