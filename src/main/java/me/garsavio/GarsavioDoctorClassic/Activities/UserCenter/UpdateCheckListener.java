/*
 * Starts an update check from the user center. If a download is already running, a toast says so,
 * but checkUpdate is still called afterwards in both cases.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.update.UpdateManager;

final class UpdateCheckListener implements View.OnClickListener {
    UpdateCheckListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onClick(View view) {
        if (UpdateManager.getInstance(this.activity).isDownloading()) {
            Toast.makeText(this.activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
        }

        UpdateManager.getInstance(this.activity).checkUpdate();
    }

    final UserCenterActivity activity;
}
