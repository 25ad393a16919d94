/*
 * Stores the last announced version and its notes in the "update_manager" preferences, so they
 * outlive the process. The Later choice lives only in this one instance. Screens ask hasNewVersion
 * and hasUnfinishedDownload, and startDownload hands the version to APKDownloadService, whose own
 * "apk_download_pref" file this class also reads.
 */
package me.garsavio.GarsavioDoctorClassic.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import me.garsavio.GarsavioDoctorClassic.BuildInfo;
import me.garsavio.GarsavioDoctorClassic.Service.APKDownloadService;

/**
 * Keeps the newest version the server announced (daily request) and its notes, tells the screens
 * whether it is newer than this build, and starts APKDownloadService to fetch it. "Later" on the
 * update dialog keeps quiet until the next start.
 */
public final class UpdateManager {
	private static UpdateManager instance;
	private final Context context;
	private final SharedPreferences prefs;
	private boolean postponed = false;

	private UpdateManager(Context context) {
		// The application context is kept, so the singleton holds on to no activity.
		this.context = context.getApplicationContext();
		prefs = this.context.getSharedPreferences("update_manager", Context.MODE_PRIVATE);
	}

	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager(context);
		}
		return instance;
	}

	public void handleNewVersion(String version, String description) {
		// Null becomes "", so getNewVersion never returns null; commit writes the values before it
		// returns.
		prefs.edit().putString("version", version == null ? "" : version).putString("description", description == null ? "" : description).commit();
	}

	public String getNewVersion() {
		return prefs.getString("version", "");
	}

	public String getDescription() {
		return prefs.getString("description", "");
	}

	public boolean hasNewVersion() {
		// A compareVersions result above zero means the announced version is the newer one; after
		// cancelUpdate this stays false for the rest of the process.
		return !postponed && APKDownloadService.compareVersions(getNewVersion(), BuildInfo.getVersionString()) > 0;
	}

	/** A temp file of this version's download is left from an earlier run. */
	public boolean hasUnfinishedDownload() {
		SharedPreferences apkPrefs = context.getSharedPreferences("apk_download_pref", Context.MODE_PRIVATE);
		String file = apkPrefs.getString("file", "");
		// Holds only when the service's record is for this same version, names a file, and that
		// file's ".tmp" sibling exists; "/d/HealthMate_3.6.0.apk" checks
		// "/d/HealthMate_3.6.0.apk.tmp".
		return getNewVersion().equals(apkPrefs.getString("version", "")) && file.length() > 0 && new File(file + ".tmp").exists();
	}

	public boolean isDownloading() {
		return APKDownloadService.isDownloading();
	}

	public void startDownload() {
		Intent intent = new Intent(context, APKDownloadService.class);
		// The service receives the version under the "ver" extra.
		intent.putExtra("ver", getNewVersion());
		context.startService(intent);
	}

	public void cancelUpdate() {
		postponed = true;
	}

	/** Brings the newer version to the user as About's update row does: starts its download. */
	public void checkUpdate() {
		// Does not consult hasNewVersion first; showing the update row is up to the caller.
		startDownload();
	}
}
