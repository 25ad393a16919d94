/*
 * Handles the response to the disease detail request that ExplanationSpan sends for category "0".
 * On success, it closes the loading dialog and fills the popup with the DiseaseDetail's name,
 * alias and introduction. It then points the arrow row at a detail screen and shows the popup.
 * This happens only if loading was not cancelled meanwhile. On error it closes the loading dialog
 * and shows a short network-error toast.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DiseaseDetail;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DiseaseCallback implements ResponseListener {
    final ExplanationSpan owner;

    DiseaseCallback(ExplanationSpan explanationSpan) {
        super();
        this.owner = explanationSpan;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        this.owner.loadingDialog.cancel();
        Toast toast = Toast.makeText(this.owner.activity, R.string.default_network_error, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        // cancelled is set by CancelLoadingListener; when it is true the result is dropped and the
        // popup stays hidden.
        if (!this.owner.cancelled) {
            final DiseaseDetail detail = (DiseaseDetail) result.getData();
            this.owner.loadingDialog.cancel();
            this.owner.titleView.setText(detail.getName());
            // The alias row is shown only for a non-empty alias and is never hidden here;
            // HidePopupOnCancelListener hides it again when the popup closes.
            if (detail.getAlias() != null && !detail.getAlias().equals("")) {
                this.owner.aliasView.setVisibility(View.VISIBLE);
                this.owner.aliasView.setText(("别名:" + detail.getAlias()));
            }
            // A null or empty introduction falls back to a placeholder string resource.
            if (TextUtils.isEmpty(detail.getIntroduction())) {
                this.owner.contentView.setText(R.string.tag_info_emtpty_intro);
            } else {
                this.owner.contentView.setText(detail.getIntroduction());
            }
            // A new listener is attached on every result and replaces the previous one, so the
            // arrow opens the detail from the latest response.
            this.owner.arrowLayout.setOnClickListener(new OpenDiseaseDetailListener(this, detail));
            this.owner.imageView.setVisibility(View.GONE);
            this.owner.popupDialog.show();
        }

    }
}
