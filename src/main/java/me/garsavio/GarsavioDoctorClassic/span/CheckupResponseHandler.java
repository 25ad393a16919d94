/*
 * Fills the explanation popup from a checkup lookup. On an error it closes the loading dialog and
 * shows a network error toast. On a result it does nothing if the span was cancelled. Otherwise it
 * sets the title, alias and introduction, hides the image, points the arrow at
 * CheckupClickListener and shows the popup.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ExamInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class CheckupResponseHandler implements ResponseListener {
	CheckupResponseHandler(ExplanationSpan span) {
		this.owner = span;
	}

	@Override
	public void onError(ApiRequest request, Exception exc) {
		owner.loadingDialog.cancel();
		Toast.makeText(owner.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResult(ApiRequest request, ApiResult result) {
		if (!owner.cancelled) {
			ExamInfo checkup = (ExamInfo) result.getData();
			owner.loadingDialog.cancel();
			owner.titleView.setText(checkup.getItemName());
			// A null or empty alias leaves the alias view as it was.
			if ((checkup.getAlias() != null) && !checkup.getAlias().equals("")) {
				owner.aliasView.setVisibility(View.VISIBLE);
				owner.aliasView.setText("别名:" + checkup.getAlias());
			}
			// A null or empty introduction shows a placeholder string instead.
			if (!TextUtils.isEmpty(checkup.getIntroduction())) {
				owner.contentView.setText(checkup.getIntroduction());
			} else {
				owner.contentView.setText(R.string.tag_info_emtpty_intro);
			}
			owner.arrowLayout.setOnClickListener(new CheckupClickListener(this, checkup));
			owner.imageView.setVisibility(View.GONE);
			
			owner.popupDialog.show();
		}
	}

	final ExplanationSpan owner;
}
