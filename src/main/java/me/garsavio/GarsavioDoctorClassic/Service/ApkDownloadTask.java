/*
 * Runs on a worker thread and shares its state through the service's fields: failCount, backoff,
 * totalSize, downloadRecords and handler. Each attempt opens a new connection, writes to or
 * appends to the temp file, and updates the progress notification after every chunk. A complete
 * file is handed to the handler. When the retries run out or a sleep is interrupted, failCount is
 * reset and the downloading flag is cleared, with no message sent.
 */
package me.garsavio.GarsavioDoctorClassic.Service;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.garsavio.GarsavioDoctorClassic.network.ApiConfig;

/**
 * Downloads the apk of the service's file url into the temp file, resuming with a Range and the
 * stored validators; a finished file is renamed and reported with message 1074. A failure is
 * retried after a doubling backoff, up to five times.
 */
final class ApkDownloadTask implements Runnable {
	final APKDownloadService service;

	ApkDownloadTask(APKDownloadService service) {
		this.service = service;
	}

	public void run() {
		String url = APKDownloadService.getFileUrl(service);
		if (TextUtils.isEmpty(url)) {
			// The apk of a version is published on the website under its version number.
			url = ApiConfig.getWebsiteUrl() + "/download/HealthMate_" + service.prefs.getString("version", "") + ".apk";
			// The built url is stored on the service so later attempts and resumes use the same
			// key.
			service.setFileUrl(url);
		}
		String filePath = APKDownloadService.buildApkPath(url);
		File temp = new File(APKDownloadService.buildTempApkPath(url));
		// The backoff restarts at one second for every run.
		service.backoff = 1000;
		while (service.failCount < 5) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				CacheValidators validators = (CacheValidators) service.downloadRecords.get(url);
				if (validators != null && temp.exists()) {
					conn.setRequestProperty("Range", "bytes=" + temp.length() + "-");
					// Example: 3,000,000 bytes on disk gives "bytes=3000000-". If-Range uses the
					// etag, or lastModified when the etag is empty, so the server sends 206 only
					// for an unchanged file and the whole file as 200 otherwise.
					conn.setRequestProperty("If-Range", TextUtils.isEmpty(validators.etag) ? validators.lastModified : validators.etag);
				}
				int status = conn.getResponseCode();
				// A 206 appends to the temp file and starts counting from its length; a 200
				// overwrites it from 0.
				boolean append = status == 206;
				if (status != 200 && !append) {
					throw new java.io.IOException("status " + status);
				}
				long done = append ? temp.length() : 0;
				// Total is the bytes already held plus the bytes still to come: 3,000,000 +
				// 2,000,000 gives 5,000,000.
				service.totalSize = (int) (done + conn.getContentLength());
				if (conn.getHeaderField("ETag") != null) {
					APKDownloadService.updateEtag(service, conn.getHeaderField("ETag"), url);
				}
				if (conn.getHeaderField("Last-Modified") != null) {
					APKDownloadService.updateLastModified(service, conn.getHeaderField("Last-Modified"), url);
				}
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(temp, append);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
					done += n;
					APKDownloadService.showProgressNotification(service, (int) done);
				}
				out.close();
				in.close();
				// The file moves to its final path only after the whole stream has been read.
				temp.renameTo(new File(filePath));
				service.setFilePath(filePath);
				service.handler.sendMessage(service.handler.obtainMessage(1074, filePath));
				return;
			} catch (Exception e) {
				service.failCount++;
				try {
					// Waits 1000 ms after the first failure; doubleBackoff doubles the wait after
					// each one.
					Thread.sleep(service.backoff);
				} catch (InterruptedException ie) {
					// An interrupt ends the retries at once.
					break;
				}
				APKDownloadService.doubleBackoff(service);
			}
		}
		service.failCount = 0;
		APKDownloadService.resetDownloading();
	}
}
