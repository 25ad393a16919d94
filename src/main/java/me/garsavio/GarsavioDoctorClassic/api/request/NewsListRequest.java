/*
 * Fetches one page of news for this device and maps each element to a NewsItem, with an optional
 * NewsProduct. The constructor fixes the page size at 20 and takes the start offset, the sort mode
 * and a comma-separated list of type codes, and getPath puts all of them into the query. parseBody
 * reads the required article fields, an optional comment count and an optional product block. Any
 * JSON error makes the ApiResult wrap null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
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

public final class NewsListRequest extends ApiRequest {

    public static int SORT_DEFAULT = 0;//默认的推荐排序时为0
    public static int SORT_BY_TIME = 1;

    private int count;
    private int sort;//排序方式。0:按推荐排序，1:按时间排序
    private int startNum;
    private String newsTypes;//分类,用逗号分隔

    /**
     * Each entry is a ready-made newsTypes value; entries with several codes are already joined by
     * commas, as the field expects.
     */
    public static String[] NEWS_TYPE_NAMES = new String[]{"", "YSTL,KXTS,MRHF,JFSS", "MYBJ", "XLQX,LXXZ", "JBYF"};

    public NewsListRequest(int startNum, int sort, String newsTypes, ResponseListener rl) {
        super(rl);
        this.sort = sort;
        this.startNum = startNum;
        // The page size is fixed, so paging moves startNum; for example, the third page starts at
        // 40.
        count = 20;
        this.newsTypes = newsTypes;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // newsTypes is URL-encoded because it may hold commas, so "A,B" goes out as A%2CB; the
        // one-argument encode uses the platform default charset.
        return String.format(
                "/api/news/?deviceId=%s&sort=%d&count=%d&start_num=%d&news_types=%s",
                DeviceInfo.getInstance(context).getDeviceId(),
                sort, count, startNum, URLEncoder.encode(newsTypes));
    }

    @Override
    protected final ApiResult parseBody(String body) {
        List<NewsItem> newsList = new ArrayList<NewsItem>();
        try {
            JSONArray arr = new JSONArray(body);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jsonObj = arr.getJSONObject(i);
                NewsItem news = new NewsItem();
                // Every item starts unselected, since selected is not part of the reply.
                news.selected = false;
                news.id = jsonObj.getInt("id");
                news.date = jsonObj.getString("date");
                news.digest = jsonObj.getString("digest");
                news.favorNum = jsonObj.getInt("favor_num");
                news.image = jsonObj.getString("image");
                news.favor = jsonObj.getBoolean("is_favor");
                news.miniImg = jsonObj.getString("mini_img");
                news.newsType = jsonObj.getString("news_type");
                news.source = jsonObj.getString("source");
                news.title = jsonObj.getString("title");
                news.needComment = jsonObj.getBoolean("need_comment");
                if (jsonObj.has("comment_num")) {
                    news.commentNum = jsonObj.getInt("comment_num");
                }
                // news.product is assigned only when the key exists; store_url and rating are each
                // optional and fall back to an empty string, so once the block is present neither
                // field is null.
                if (jsonObj.has("product")) {
                    String host = "";
                    String rating = "";
                    JSONObject arrProducts = jsonObj.getJSONObject("product");
                    news.product = new NewsProduct();
                    if (arrProducts.has("store_url")) {
                        host = arrProducts.getString("store_url");
                    }
                    news.product.storeUrl = host;

                    if (arrProducts.has("rating")) {
                        rating = arrProducts.getString("rating");
                    }
                    news.product.rating = rating;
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
