/*
 * Gets one news article's details by id for this device and maps them into a NewsItem. getPath and
 * parseBody both use the id given to the constructor. Title, date, digest, source, type and the
 * favour fields are required.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsDetailRequest extends ApiRequest {

    private int newsId;

    public NewsDetailRequest(int newsId, ResponseListener rl) {
        super(rl);
        this.newsId = newsId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // This is the same path NewsInfoRequest builds; only the parsing differs. The query key
        // here is deviceId, while the list requests use device_id.
        return String.format("/api/news/%d/?deviceId=%s",
                newsId, DeviceInfo.getInstance(context).getDeviceId());
    }

    @Override
    protected final ApiResult parseBody(String body) {
        NewsItem news = new NewsItem();
        try {
            JSONObject jsonObj = new JSONObject(body);
            news.id = newsId;// 使用参数里的新闻id
            news.date = jsonObj.getString("date");
            news.digest = jsonObj.getString("digest");
            news.favorNum = jsonObj.getInt("favor_num");
            news.favor = jsonObj.getBoolean("is_favor");
            news.newsType = jsonObj.getString("news_type");
            news.source = jsonObj.getString("source");
            news.title = jsonObj.getString("title");
            // need_comment is optional; when it is absent, needComment keeps NewsItem's default.
            if (jsonObj.has("need_comment")) {
                news.needComment = jsonObj.getBoolean("need_comment");
            }
            if (jsonObj.has("info_channel_id")) {
                news.infoChannelId = jsonObj.getInt("info_channel_id");
            }else{
                // A missing info_channel_id sets -1 rather than leaving the default 0.
                news.infoChannelId = -1;
            }
        } catch (JSONException e) {
            // Any missing required key discards the item, and the ApiResult wraps null.
            news = null;
            e.printStackTrace();
        }
        return new ApiResult(news);
    }
}
