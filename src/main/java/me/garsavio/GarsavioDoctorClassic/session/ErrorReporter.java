/*
 * Builds and sends crash reports on a dedicated background thread. Creating the singleton starts
 * the err_report HandlerThread and posts one report without user text, so crash info saved earlier
 * is sent at that point. report posts further ErrorReportTask runs to the same thread.
 * buildReportJson reads the stored crash info as a JSON array of strings, adds any user text, and
 * makes one JSON object per entry, each with the same device and build details.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReporter {
	private static Handler handler = null;
	private static ErrorReporter instance = null;

	public static ErrorReporter getInstance(Context context) {
		if (instance == null) {
			instance = new ErrorReporter(context);
		}
		return instance;
	}

	/**
	 * getInstance must have run first, because handler is assigned only in the constructor.
	 */
	public static void report(Context context, String userInfo) {
		handler.post(new ErrorReportTask(context, userInfo));
	}

	private ErrorReporter(Context context) {

		HandlerThread thread = new HandlerThread("err_report");
		thread.start();
		handler = new Handler(thread.getLooper());
		ErrorReportTask task = new ErrorReportTask(context, "");
		handler.post(task);
	}

	static String buildReportJson(Context context, String stackTrace, String userInfo) {
		List<String> stackTraceList = new ArrayList<String>();
		JSONArray array;
		try {
			// Crash info that does not parse as a JSON array adds nothing, and blank entries are
			// dropped.
			array = new JSONArray(stackTrace);
			for (int i = 0; i < array.length(); i++) {
				if (!TextUtils.isEmpty(array.getString(i))) {
					stackTraceList.add(array.getString(i));
				}
			}
		} catch (Exception e) {
		}

		// The user text becomes an extra entry, so a report can consist of user text alone.
		if (!TextUtils.isEmpty(userInfo)) {
			stackTraceList.add(userInfo);
		}
		
		// With no entries the method returns null, and ErrorReportTask sends nothing.
		if (stackTraceList.size() == 0) {
			return null;
		}

		DeviceInfo deviceInfo = DeviceInfo.getInstance(context);

		String os = Build.VERSION.RELEASE;
		// 读取VENDOR文件，发送到后台
		String vendor = "ziyou";
		// Only the first line of vendor.txt is used. A missing asset, or an empty first line,
		// keeps the default.
		try {
			InputStream inputStream = context.getAssets().open("vendor.txt");
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			vendor = reader.readLine();
			if (TextUtils.isEmpty(vendor)) {
				vendor = "ziyou";
			}
		} catch (IOException e) {
		}

		String version = BuildInfo.getVersionString();
		String imei = deviceInfo.getDeviceId();
		// imei and device_id both hold the same getDeviceId value.
		String deviceId = deviceInfo.getDeviceId();
		String mac = deviceInfo.getMacAddress();
		String secureId = deviceInfo.getSecureId();
		String installTime = deviceInfo.getInstallTime();
		String phoneNumber = deviceInfo.getPhoneNumber();
		String phoneType = Build.MODEL + "_by_" + Build.MANUFACTURER;

		// For example, two stored entries plus user text give an array of three objects that
		// differ in statcktrace and, if the clock ticks between them, in time.
		JSONArray jsonArray = new JSONArray();
		for (String stack : stackTraceList) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("platform", "android");
				obj.put("systemVer", os);
				obj.put("version", version);
				obj.put("imei", imei);
				obj.put("device_id", deviceId);
				obj.put("mac", mac);
				obj.put("secureId", secureId);
				obj.put("installId", installTime);
				obj.put("phoneNumber", phoneNumber);
				obj.put("phoneType", phoneType);
				obj.put("vendor", vendor);
				obj.put("screenResolution", deviceInfo.getScreenSize());
				// The timestamp is formatted in the default locale and time zone and includes the
				// day name.
				obj.put("time", new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒E").format(new Date()));
				obj.put("statcktrace", stack);
				// If a put throws, that entry is left out and the loop goes on with the next.
				jsonArray.put(obj);
			} catch (JSONException e) {
			}
		}
		return jsonArray.toString();
	}
}
