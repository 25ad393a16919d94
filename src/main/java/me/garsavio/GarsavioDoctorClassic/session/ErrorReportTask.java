/*
 * Uploads the saved crash info plus optional user text as one form-encoded POST to the
 * crash-report path, on whatever thread runs it. It returns early when there is nothing to send or
 * no JSON is built. On an HTTP 200 reply the stored crash info is replaced with an empty string,
 * so those reports are not sent again. Any other status or exception leaves the crash info stored
 * for a later run.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.api.request.CrashReportRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;
import me.garsavio.GarsavioDoctorClassic.network.HttpHelper;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

final class ErrorReportTask implements Runnable {
	public ErrorReportTask(Context context, String userInfo) {
		this.userInfo = userInfo;
		this.context = context;
	}

	@Override
	public void run() {
		String stackTrace = PrefStore.getInstance(context).getCrashInfo();
		// The task stops only when both are empty; either one alone is enough to continue.
		if (TextUtils.isEmpty(stackTrace) && TextUtils.isEmpty(userInfo)) {
			return;
		}

		String json = ErrorReporter.buildReportJson(context, stackTrace, userInfo);
		// buildReportJson returns null when no entry survives, for example when the crash info is
		// not a JSON array and there is no user text.
		if (TextUtils.isEmpty(json)) {
			return;
		}

		try {
			HttpClient httpClient = HttpHelper.createHttpClient(true);
			HttpHelper.setTimeout(httpClient, 15000);
			// The request object is used here only for its path; the body is built by hand below.
			String url = ApiConfig.getApiBaseUrl() + new CrashReportRequest(userInfo).getPath();
			HttpPost httpPost = new HttpPost(url);
			httpPost.addHeader("Accept-Encoding", "gzip");
			List<NameValuePair> params = new LinkedList<NameValuePair>();
			params.add(new BasicNameValuePair("crash_info", json));
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				PrefStore.getInstance(context).addCrashInfo("");
			}
		} catch (Exception e) {
		}
	}

	private String userInfo = null;
	private Context context = null;

}
