/*
 * Click handler that shows dialog 1 before calling collect(), so the dialog is already up while
 * the collect request runs.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class ShowDialogOneAltClickListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    ShowDialogOneAltClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(1);
        activity.collect();
    }
}
