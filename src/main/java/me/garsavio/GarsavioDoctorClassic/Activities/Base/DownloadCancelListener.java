/*
 * Cancel listener for ViewPhotoActivity's download progress dialog; onCancel is empty, so
 * cancelling closes only the dialog and nothing here stops the image load.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Base;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener
{
    DownloadCancelListener(ViewPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
    }


    final ViewPhotoActivity activity;
}
