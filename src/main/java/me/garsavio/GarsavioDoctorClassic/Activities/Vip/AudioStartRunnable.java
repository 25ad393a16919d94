/*
 * Posted by AudioDownloadHandler after its 500 ms delay. It runs on that handler's thread and
 * starts a new thread running AudioDownloadTask, so the download happens off the handler's thread.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

final class AudioStartRunnable implements Runnable {
	@Override
	public final void run() {
		new Thread(new AudioDownloadTask(this)).start();
	}

	AudioStartRunnable(AudioDownloadHandler handler, String url, String path) {
		this.handler = handler;
		this.url = url;
		this.filePath = path;
	}

	final AudioDownloadHandler handler;
	final String url;
	final String filePath;
}
