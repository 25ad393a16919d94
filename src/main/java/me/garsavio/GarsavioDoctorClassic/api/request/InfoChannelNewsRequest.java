/*
 * Loads one info channel's header and its short news with a GET on a path built from the channel
 * id, and parses the reply into an InfoChannelNews. The header comes from the info_channel object
 * and each news item from short_news_list; news items without their own image borrow the header's
 * image, so the header has to be parsed first. Every key is optional, and a JSON error stops
 * parsing where it happens yet still returns the partly filled result.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InfoChannelNewsRequest extends ApiRequest {
    /**
     * Starts at 0 but the constructor always overwrites it; %d puts it into the path, e.g. 42
     * gives /api/info_channel/42/short_news/.
     */
    private int channelId = 0;

    public InfoChannelNewsRequest(int channelId, ResponseListener listener) {
        super(listener);
        this.channelId = channelId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return String.format("/api/info_channel/%d/short_news/", this.channelId);
    }

    @Override
    protected final ApiResult parseBody(String jsonString) {
        InfoChannelNews info = new InfoChannelNews();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // channel is always set; without info_channel its fields stay unset.
            info.channel = new InfoChannel3();
            if (jsonObject.has("info_channel")) {
                JSONObject infoJSONObject = jsonObject.getJSONObject("info_channel");
                if (infoJSONObject.has("info_channel_image")) {
                    info.channel.image = infoJSONObject.getString("info_channel_image");
                } else {
                    info.channel.image = "";
                }
                if (infoJSONObject.has("info_channel_sub_type")) {
                    info.channel.subType = infoJSONObject.getString("info_channel_sub_type");
                }
                if (infoJSONObject.has("is_subscribe")) {
                    info.channel.subscribed = infoJSONObject.getBoolean("is_subscribe");
                }
                if (infoJSONObject.has("info_channel_type")) {
                    info.channel.type = infoJSONObject.getString("info_channel_type");
                }
                if (infoJSONObject.has("info_channel_id")) {
                    info.channel.id = infoJSONObject.getInt("info_channel_id");
                }
                if (infoJSONObject.has("info_channel_digest")) {
                    info.channel.digest = infoJSONObject.getString("info_channel_digest");
                }
                if (infoJSONObject.has("info_channel_name")) {
                    info.channel.name = infoJSONObject.getString("info_channel_name");
                }
                // Other header keys are left unset when absent, but the subscriber count falls
                // back to 0.
                if (infoJSONObject.has("subscribe_num")) {
                    info.channel.subscribeNum = infoJSONObject.getInt("subscribe_num");
                } else {
                    info.channel.subscribeNum = 0;
                }
            }
            // shortNews stays null, not empty, when short_news_list is missing, so callers see
            // null rather than an empty list.
            if (jsonObject.has("short_news_list")) {
                info.shortNews = new ArrayList();
                JSONArray newsArray = jsonObject.getJSONArray("short_news_list");
                int len = newsArray.length();
                // getJSONObject throws on a non-object element, ending the loop there; items
                // already added remain in the returned list.
                for (int i = 0; i < len; i++) {
                    ShortNews2 shortNewsItem = new ShortNews2();
                    JSONObject itemJSONObject = newsArray.getJSONObject(i);
                    if (itemJSONObject.has("content")) {
                        shortNewsItem.content = itemJSONObject.getString("content");
                    }
                    if (itemJSONObject.has("id")) {
                        shortNewsItem.id = itemJSONObject.getInt("id");
                    }
                    // Without its own digest an item reuses its content, which is itself null when
                    // content was absent too.
                    if (itemJSONObject.has("digest")) {
                        shortNewsItem.digest = itemJSONObject.getString("digest");
                    } else {
                        shortNewsItem.digest = shortNewsItem.content;
                    }
                    if (itemJSONObject.has("raw_content")) {
                        shortNewsItem.rawContent = itemJSONObject.getString("raw_content");
                    }
                    if (itemJSONObject.has("info_channel_image")) {
                        shortNewsItem.infoChannelImage = itemJSONObject.getString("info_channel_image");
                    } else {
                        // Falls back to the channel image, which is unset without an
                        // info_channel block.
                        shortNewsItem.infoChannelImage = info.channel.image;
                    }
                    info.shortNews.add(shortNewsItem);
                }
            }
        } catch (JSONException e) {
        }
        return new ApiResult(info);
    }
}
