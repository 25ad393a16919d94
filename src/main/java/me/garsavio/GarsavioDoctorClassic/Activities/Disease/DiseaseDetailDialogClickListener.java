/*
 * Click handler on DiseaseDetailActivity that shows dialog 2 and then asks the activity to cancel
 * the collection.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class DiseaseDetailDialogClickListener implements View.OnClickListener {
    final DiseaseDetailActivity activity;

    DiseaseDetailDialogClickListener(DiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(2);
        activity.requestCancelCollect();
    }
}
