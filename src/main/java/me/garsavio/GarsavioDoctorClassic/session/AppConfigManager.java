/*
 * A lazily created singleton that sends a badge request through one shared request queue;
 * AppConfigCallback writes the answer into SessionManager.
 */
package me.garsavio.GarsavioDoctorClassic.session;

import android.content.Context;

import me.garsavio.GarsavioDoctorClassic.api.request.BadgeRequest;
import me.garsavio.GarsavioDoctorClassic.network.DiseaseRequestQueue;

public final class AppConfigManager {
	private static AppConfigManager instance = null;
	private static DiseaseRequestQueue requestQueue = null;
	Context context;

	/**
	 * Only the context from the first call is kept for the life of the process; contexts passed
	 * later are ignored.
	 */
	public static AppConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfigManager(context);
		}
		return instance;
	}

	private AppConfigManager(Context context_) {
		this.context = context_;
	}

	public void refresh() {
		// The queue is created on the first refresh and reused by every later one.
		if (requestQueue == null) {
			requestQueue = new DiseaseRequestQueue(context);
		}
		requestQueue.enqueue(new BadgeRequest(new AppConfigCallback(this)));
	}
}
