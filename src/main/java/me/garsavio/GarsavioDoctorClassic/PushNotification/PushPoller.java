/*
 * Performs one long-poll request on its own thread and reports the outcome through PollerHandler.
 * start records the delay and launches a max-priority thread. run sleeps for that delay and issues
 * a GET to the push endpoint with the user id. It sends code 0 with the body on a 2xx status, code
 * 2 on a socket timeout, and code 1 on any other status or failure. lastModified is static, so a
 * Last-Modified value from one poll is sent as If-Modified-Since by every later poller in the
 * process.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

import android.os.Handler;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class PushPoller implements Runnable {
	private static String lastModified = "";
	/**
	 * These are in milliseconds: 5 s between normal polls, 5 min after an error, and PULL_INTERVAL
	 * is PollRunnable's watchdog period.
	 */
	static final int NORMAL_DELAY_MS = 5000;
	static final int ERROR_DELAY_MS = 300000;
	public static final long PULL_INTERVAL = 300000L;
	private static final int MSG_DATA_READY = 0;
	PushCallback callback;
	/**
	 * Set just before execute and cleared by PollerHandler once the result is handled, so non-null
	 * means a result has not yet been delivered.
	 */
	HttpUriRequest readingRequest;
	private int delayMs = NORMAL_DELAY_MS;
	/**
	 * A 600000 ms (10 minute) read timeout lets the server hold the request open; when it runs
	 * out, the poll reports code 2.
	 */
	private int socketTimeout = 600000;
	private String userId;

	/**
	 * Built with the poller, on the constructing thread, so results reach that thread's looper
	 * rather than the polling thread.
	 */
	private Handler handler = new PollerHandler(this);

	public PushPoller(String userId, PushCallback pushcallback) {
		this.userId = userId;
		callback = pushcallback;
	}

	public final Thread start(int delay) {
		delayMs = delay;
		Thread thread = new Thread(this);
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
		return thread;
	}

	@Override
	public final void run() {
		PushLog.getInstance();
		(new StringBuilder("start waiting for ")).append(delayMs).append(" ms").toString();
		try {
			// An interrupt only cuts the wait short; the request is still made.
			Thread.sleep(delayMs);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		PushLog.getInstance();
		java.io.InputStream inputstream = null;
		try {
			BasicHttpParams basichttpparams = new BasicHttpParams();
			// Redirects are not followed, so a 3xx status falls outside 200–299 and is reported as
			// code 1.
			HttpClientParams.setRedirecting(basichttpparams, false);
			HttpConnectionParams.setConnectionTimeout(basichttpparams, 15000);
			HttpConnectionParams.setSoTimeout(basichttpparams, socketTimeout);
			HttpClient httpclient = new DefaultHttpClient(basichttpparams);
			String url = String.format("%s%s?userId=%s", new Object[] {
					System.getProperty("garsavio.api.host", "http://pushapi.push-host.example:12580"), "/push/", userId
			});
			HttpGet httpget = new HttpGet(url);
			httpget.addHeader("Cache-Control", "max-age=0");
			httpget.addHeader("If-None-Match", "0");
			httpget.addHeader("Connection", "keep-alive");
			if (!TextUtils.isEmpty(lastModified))
				httpget.addHeader("If-Modified-Since", lastModified);
			PushLog.getInstance();
			(new StringBuilder("url: ")).append(url).toString();
			readingRequest = httpget;
			HttpResponse httpresponse = httpclient.execute(readingRequest);
			org.apache.http.StatusLine statusline = httpresponse.getStatusLine();
			if (statusline.getStatusCode() < 200 || statusline.getStatusCode() >= 300) {
				handler.sendEmptyMessage(1);
			} else {
				inputstream = httpresponse.getEntity().getContent();
				Header header = httpresponse.getFirstHeader("Content-Encoding");
				if (header != null && header.getValue().equalsIgnoreCase("gzip"))
					inputstream = new GZIPInputStream(inputstream);
				// Stored before the body is read, so the next poll sends it as If-Modified-Since.
				lastModified = httpresponse.getFirstHeader("Last-Modified").getValue();
				PushLog.getInstance();
				(new StringBuilder("Last-Modified: ")).append(lastModified).toString();
				StringBuilder stringbuilder = new StringBuilder();
				// readLine strips line breaks, so a multi-line body arrives joined: lines "{" and
				// "}" become "{}".
				BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
				do {
					String line;
					if ((line = bufferedreader.readLine()) == null)
						break;
					stringbuilder.append(line);
					PushLog.getInstance();
					(new StringBuilder("received: ")).append(line).toString();
				} while (true);
				// The body travels as the Message obj and PollerHandler casts it back to String.
				handler.sendMessage(handler.obtainMessage(MSG_DATA_READY, stringbuilder.toString()));
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		} catch (Throwable e) {
			PushLog.getInstance();
			(new StringBuilder("catched throwable: ")).append(e.toString()).toString();
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		} finally {
			// Only the response stream is closed, and it is null when the status was not 2xx or
			// when the failure came before the body was opened.
			if (inputstream != null)
				try {
					inputstream.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
		}
	}
}
