/*
 * Fetches a page of short news using the caller's offset and count and maps each element to a
 * ShortNewsItem. Every key is optional, so an element with none of them still yields an item with
 * default values. Only a non-array body, a non-object element or a value of the wrong type fails
 * the parse, and then the ApiResult wraps null.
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

/**
 * 简短资讯列表
 *
 */
public final class ShortNewsListRequest extends ApiRequest {

    private int startNum;
    private int count;

    public ShortNewsListRequest(int startNum, int count, ResponseListener rl) {
        super(rl);
        this.startNum = startNum;
        this.count = count;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // This path carries no device id; for example, startNum 0 and count 10 give
        // ?start_num=0&count=10.
        return String.format(
                "/api/info_channel/short_news/?start_num=%d&count=%d",
                startNum, count);
    }

    @Override
    protected final ApiResult parseBody(String body) {
        List<ShortNewsItem> newsList = new ArrayList<ShortNewsItem>();
        try {
            JSONArray arr = new JSONArray(body);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObj = arr.getJSONObject(i);
                ShortNewsItem news = new ShortNewsItem();
                if (jsonObj.has("id")) {
                    news.id = jsonObj.getInt("id");
                }
                if (jsonObj.has("content")) {
                    news.content = jsonObj.getString("content");
                }
                if (jsonObj.has("raw_content")) {
                    news.rawContent = jsonObj.getString("raw_content");
                }
                if (jsonObj.has("info_channel_image")) {
                    news.image = jsonObj.getString("info_channel_image");
                }
                if (jsonObj.has("info_channel_id")) {
                    news.infoChannelId = jsonObj.getInt("info_channel_id");
                }else{
                    // A missing info_channel_id sets -1, not 0, as NewsDetailRequest does.
                    news.infoChannelId = -1;
                }
                newsList.add(news);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            newsList = null;
        }

        return new ApiResult(newsList);
    }
}
