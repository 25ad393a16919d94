/*
 * Click handler that shows dialog 1 first and then calls collect(). CollectCallback closes that
 * dialog if the request fails.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class ShowDialogOneClickListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    ShowDialogOneClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(1);
        activity.collect();
    }
}
