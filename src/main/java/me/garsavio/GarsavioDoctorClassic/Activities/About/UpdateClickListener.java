/*
 * Handles taps on the About update row. If the update manager is already downloading, it only
 * shows a toast; otherwise it asks the manager to start the download, so startDownload is not
 * called again while one runs.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class UpdateClickListener implements View.OnClickListener {
    final AboutActivity activity;

    UpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (UpdateManager.getInstance(activity).isDownloading()) {
            Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        } else {
            UpdateManager.getInstance(activity).startDownload();
        }

    }
}
