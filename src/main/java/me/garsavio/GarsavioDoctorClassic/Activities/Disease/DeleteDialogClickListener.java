/*
 * Click handler that shows dialog 2, then asks the activity to send the cancel-collect request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class DeleteDialogClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    DeleteDialogClickListener(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        // Dialog 2 matches the id that DeleteCollectCallback2 dismisses when the request fails.
        activity.showDialog(2);
        activity.requestCancelCollect();
    }
}
