/*
 * Click handler that shows dialog 1 on the detail activity and then asks it to send a collect
 * request.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class CollectActionClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    CollectActionClickListener(DiseaseDetailActivity diseaseDetailActivity) {
        this.activity = diseaseDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Dialog 1 is the id that CollectCallback2 dismisses when the request fails.
        activity.showDialog(1);
        activity.requestCollect();
    }
}
