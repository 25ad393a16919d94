/*
 * Attached by DiseaseInfoCallback to the popup's arrow row. A tap cancels the popup and starts a
 * condition detail activity, passing the ConditionDetail from that response as an intent extra
 * under "disease_detail". Intent.putExtra has overloads only for such types, so ConditionDetail
 * must be Serializable or Parcelable.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AskDocNodeDiseaseDetailActivity;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;

final class OpenDiseaseInfoListener implements View.OnClickListener {
    final DiseaseInfoCallback callback;
    final ConditionDetail info;

    OpenDiseaseInfoListener(DiseaseInfoCallback diseaseInfoCallback, ConditionDetail conditionDetail) {
        super();
        this.callback = diseaseInfoCallback;
        this.info = conditionDetail;
    }

    @Override
    public final void onClick(View v) {
        this.callback.owner.popupDialog.cancel();
        Activity activity = this.callback.owner.activity;
        Intent intent = new Intent(activity, AskDocNodeDiseaseDetailActivity.class);
        intent.putExtra("disease_detail", this.info);
        activity.startActivity(intent);
    }

}
