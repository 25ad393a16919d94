/*
 * Click handler that shows dialog 2 and then calls cancelCollect(). Dialog 2 is the one
 * DeleteCollectCallback closes when the request fails.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Disease;

import android.view.View;

final class ShowDialogTwoClickListener implements View.OnClickListener {
    final LocalDiseaseDetailActivity activity;

    ShowDialogTwoClickListener(LocalDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDialog(2);
        activity.cancelCollect();
    }
}
