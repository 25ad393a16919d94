/*
 * Handles the response to the ConditionDetailRequest that ExplanationSpan sends for category "7".
 * It follows the same steps as DiseaseCallback but reads a ConditionDetail, shows no alias and
 * uses the description as body text, with the same placeholder when empty. Its arrow opens a
 * different detail screen. Results that arrive after loading was cancelled are ignored.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.database.ConditionDetail;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DiseaseInfoCallback implements ResponseListener {
    final ExplanationSpan owner;

    DiseaseInfoCallback(ExplanationSpan explanationSpan) {
        super();
        this.owner = explanationSpan;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        // On failure the popup is not opened; only the loading dialog closes and a toast appears.
        this.owner.loadingDialog.cancel();
        Toast toast = Toast.makeText(this.owner.activity, R.string.default_network_error, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        if (!this.owner.cancelled) {
            final ConditionDetail info = (ConditionDetail) result.getData();
            this.owner.loadingDialog.cancel();
            this.owner.titleView.setText(info.getName());
            if (TextUtils.isEmpty(info.getDescription())) {
                this.owner.contentView.setText(R.string.tag_info_emtpty_intro);
            } else {
                this.owner.contentView.setText(info.getDescription());
            }
            this.owner.arrowLayout.setOnClickListener(new OpenDiseaseInfoListener(this, info));
            this.owner.imageView.setVisibility(View.GONE);
            this.owner.popupDialog.show();
        }

    }
}
