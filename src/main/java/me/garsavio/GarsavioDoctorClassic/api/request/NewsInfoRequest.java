/*
 * Requests the same news endpoint as NewsDetailRequest but parses the reply into a
 * NewsDetailResponse that also holds image, share count and doctor link. Here image, mini_img,
 * share_num, info_channel_id and need_comment are required, so a reply that NewsDetailRequest
 * accepts can still fail here. Any missing required key makes the ApiResult wrap null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class NewsInfoRequest extends ApiRequest {

    private int newsId;

    public NewsInfoRequest(int newsId, ResponseListener rl) {
        super(rl);
        this.newsId = newsId;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        return String.format("/api/news/%d/?deviceId=%s",
                newsId, DeviceInfo.getInstance(context).getDeviceId());
    }

    @Override
    protected final ApiResult parseBody(String body) {
        NewsDetailResponse news = new NewsDetailResponse();
        try {
            JSONObject jsonObj = new JSONObject(body);
            news.image = jsonObj.getString("image");
            news.infoChannelId = jsonObj.getInt("info_channel_id");
            news.date = jsonObj.getString("date");
            news.needComment = jsonObj.getBoolean("need_comment");
            // comment_num and doctor_id are the only optional keys; when absent, those fields keep
            // whatever NewsDetailResponse sets by default.
            if (jsonObj.has("comment_num")) {
                news.commentNum = jsonObj.getInt("comment_num");
            }
            // news.id comes from the reply; newsId is used only to build the path.
            news.id = jsonObj.getInt("id");
            news.shareNum = jsonObj.getInt("share_num");
            news.digest = jsonObj.getString("digest");
            news.favorNum = jsonObj.getInt("favor_num");
            news.favor = jsonObj.getBoolean("is_favor");
            news.title = jsonObj.getString("title");
            news.miniImg = jsonObj.getString("mini_img");
            news.source = jsonObj.getString("source");
            if (jsonObj.has("doctor_id")) {
                news.doctorId = jsonObj.getString("doctor_id");
            }
        } catch (JSONException e) {
            news = null;
            e.printStackTrace();
        }
        return new ApiResult(news);
    }
}
