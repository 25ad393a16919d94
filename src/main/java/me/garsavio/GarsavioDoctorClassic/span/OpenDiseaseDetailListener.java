/*
 * Attached by DiseaseCallback to the popup's arrow row. A tap cancels the popup and starts a
 * detail activity, passing the DiseaseDetail from that response as an intent extra under
 * "disease_detail_for_39". Intent.putExtra has overloads only for such types, so DiseaseDetail
 * must be Serializable or Parcelable.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeDiseaseDetailFor39Activity;
import me.garsavio.GarsavioDoctorClassic.navigation.DiseaseDetail;

final class OpenDiseaseDetailListener implements View.OnClickListener {
    final DiseaseCallback callback;
    final DiseaseDetail detail;

    OpenDiseaseDetailListener(DiseaseCallback diseaseCallback, DiseaseDetail diseaseDetail) {
        super();
        this.callback = diseaseCallback;
        this.detail = diseaseDetail;
    }

    @Override
    public final void onClick(View v) {
        this.callback.owner.popupDialog.cancel();
        Activity activity = this.callback.owner.activity;
        Intent intent = new Intent(activity, AskDocNodeDiseaseDetailFor39Activity.class);
        intent.putExtra("disease_detail_for_39", this.detail);
        activity.startActivity(intent);
    }
}
