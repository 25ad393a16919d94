/*
 * Pages through the user's favourite news items using start_num and count query values, and maps
 * each reply object into a NewsItem3. Any JSONException yields an ApiResult holding an empty list,
 * not null. Callers therefore cannot tell a malformed reply from an empty page, and items parsed
 * before the error are dropped.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

public final class NewsFavorListRequest extends me.garsavio.GarsavioDoctorClassic.network.ApiRequest {
    private int count;
    private int startNum;

    public NewsFavorListRequest(int startNum, int count, me.garsavio.GarsavioDoctorClassic.network.ResponseListener responseListener) {
        super(responseListener);
        this.startNum = startNum;
        this.count = count;
    }

    @Override
    public final me.garsavio.GarsavioDoctorClassic.network.HttpMethod getMethod() {
        return me.garsavio.GarsavioDoctorClassic.network.HttpMethod.Get;
    }

    @Override
    public final String getPath() {
        // startNum 20 and count 10 give "/api/news/favors/?start_num=20&count=10".
        return java.lang.String.format("/api/news/favors/?start_num=%s&count=%s", new java.lang.Object[]{java.lang.String.valueOf(this.startNum), java.lang.String.valueOf(this.count)});
    }

    @Override
    protected final me.garsavio.GarsavioDoctorClassic.network.ApiResult parseBody(java.lang.String body) {
        java.util.ArrayList arrayList = new java.util.ArrayList();
        try {
            org.json.JSONArray array = new org.json.JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject item = array.getJSONObject(i);
                me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3 newsItem3 = new me.garsavio.GarsavioDoctorClassic.api.request.NewsItem3();
                newsItem3.newsTitle = item.getString("title");
                newsItem3.newsImage = item.getString("image");
                newsItem3.newsId = item.getInt("id");
                // The "date" value is stored in newsTag.
                newsItem3.newsTag = item.getString("date");
                newsItem3.newsMiniImage = item.getString("mini_img");
                newsItem3.newsDigest = item.getString("digest");
                arrayList.add(newsItem3);
            }
            return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(arrayList);
        } catch (org.json.JSONException e) {
            return new me.garsavio.GarsavioDoctorClassic.network.ApiResult(new java.util.ArrayList());
        }
    }
}
