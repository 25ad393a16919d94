/*
 * Runs on a worker thread and loads the bitmap at the activity's imageUrl into its thumbnail
 * field.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.HealthAlert;

import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;

/**
 * Fetches the news picture off the main thread; it becomes the thumbnail of a chat-app share.
 */
final class ContentThumbnailRunnable implements Runnable {
    final HealthAlertContentActivity activity;

    ContentThumbnailRunnable(HealthAlertContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // With no imageUrl nothing is loaded, and thumbnail keeps whatever value it had before.
        if (activity.imageUrl != null) {
            activity.thumbnail = ImageLoader.getInstance(activity).getBitmap(activity.imageUrl);
        }
    }
}
