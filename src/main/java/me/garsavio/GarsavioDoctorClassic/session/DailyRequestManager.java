/*
 * A singleton that fetches the daily data at most once per calendar day, unless forced. Its
 * context, queue and preferences are static so that DailyRequestCallback and the retry tasks can
 * reach them. getInstance must run first, because the static methods read the prefs that the
 * constructor sets. The last response is kept as JSON text, and its refreshed_data field, once
 * URL-decoded, is compared with today's date string.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URLDecoder;

import me.garsavio.GarsavioDoctorClassic.api.request.DailyRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DateUtils;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class DailyRequestManager {
	static Context context;
	static DiseaseRequestQueue requestQueue;
	private static DailyRequestManager instance = null;
	static SharedPreferences prefs;

	private DailyRequestManager(Context context_) {
		context = context_;
		prefs = context.getSharedPreferences("daily_request_manager", Context.MODE_PRIVATE);
	}

	public static DailyRequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new DailyRequestManager(context);
		}
		return instance;
	}

	/**
	 * Returns true when the saved date differs from today. When nothing is stored or the field is
	 * missing, the JSONException path returns false.
	 */
	public static boolean isDataStale() {
		try {
			return !URLDecoder.decode(getDailyRequest().getString("refreshed_data")).equals(DateUtils.getTodayDateString());
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Never returns null. An empty or unparsable stored string fails to parse, and the empty
	 * object created first is returned.
	 */
	public static JSONObject getDailyRequest() {
		JSONObject dailyRequest = new JSONObject();
		try {
			String requestString = prefs.getString("daily_request", "");
			dailyRequest = new JSONObject(requestString);
			return dailyRequest;
		} catch (JSONException e) {
			e.printStackTrace();
			return dailyRequest;
		}
	}

	public void fetch(boolean forcibly) {
		// The stored attempt count is passed to the callback, which uses it to decide whether to
		// schedule a retry.
		int count = PrefStore.getInstance(context).getDailyDataCount();

		if (!forcibly) {
			try {
				// If the saved date is missing, the lookup throws and is ignored, so the request
				// is still sent.
				if (URLDecoder.decode(getDailyRequest().getString("refreshed_data")).equals(DateUtils.getTodayDateString())) {
				    return;
				}
			} catch (JSONException e) {
			}
		}

		if (requestQueue == null) {
			requestQueue = new DiseaseRequestQueue(context);
		}
		requestQueue.enqueue(new DailyRequest(new DailyRequestCallback(this, count)));
	}

	public void refresh() {
		fetch(false);
	}

	
}
