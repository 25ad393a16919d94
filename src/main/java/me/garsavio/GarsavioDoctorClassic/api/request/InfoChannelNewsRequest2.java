/*
 * Requests one page of news items for an info channel, starting at a given offset, and maps the
 * JSON array body into a list of NewsItem2. The list comes back inside an ApiResult and is never
 * null.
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

public final class InfoChannelNewsRequest2 extends ApiRequest {

	private int channelId;
	private int startNum;
	private int count;

	public InfoChannelNewsRequest2(int channelId, int nextStartNum, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.channelId = channelId;
		this.startNum = nextStartNum;
		// Page size is fixed at 11; callers choose only the channel and the start offset, for
		// example 0 for the first page.
		this.count = 11;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		ArrayList<NewsItem2> newsItems = new ArrayList<NewsItem2>();

		try {
			JSONArray array = new JSONArray(body);
			int len = array.length();

			for (int i = 0; i < len; i++) {
				JSONObject obj = array.getJSONObject(i);
				NewsItem2 item = new NewsItem2();

				item.newsId = obj.getInt("news_id");
				item.title = obj.getString("title");
				item.image = obj.getString("image");
				item.miniImage = obj.getString("mini_img");
				item.doctorId = obj.getString("doctor_id");
				item.date = obj.getString("date");

				newsItems.add(item);
			}

		} catch (JSONException e) {
		}

		// A JSONException stops the loop silently, so the list holds the items parsed before the
		// failure, or none if the body was not an array.
		ApiResult result = new ApiResult(newsItems);
		return result;
	}

	@Override
	public String getPath() {
		return String.format("/api/info_channel/%d/news/?start_num=%d&count=%d", channelId, startNum, count);
	}

}
