/*
 * Click handler that shows dialog 1 on the detail activity and then asks it to send a collect
 * request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class CollectDialogClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    CollectDialogClickListener(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        // Dialog 1 is the id that CollectCallback2 dismisses on error, so both must keep the same
        // number.
        activity.showDialog(1);
        activity.requestCollect();
    }
}
