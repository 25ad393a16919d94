/*
 * Fills the explanation popup from a drug lookup. On an error it closes the loading dialog and
 * shows a network error toast. On a result, unless the span was cancelled, it sets the Chinese
 * name, alias and effects, loads or hides the drug image, points the arrow at DrugClickListener
 * and shows the popup.
 */
package me.garsavio.GarsavioDoctorClassic.span;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.navigation.DrugInfo;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class DrugResponseHandler implements ResponseListener {
	DrugResponseHandler(ExplanationSpan span) {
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
			DrugInfo drug = (DrugInfo) result.getData();
			owner.loadingDialog.cancel();
			owner.titleView.setText(drug.getChineseName());
			// A null or empty alias leaves the alias view as it was.
			if ((drug.getAlias() != null) && !drug.getAlias().equals("")) {
				owner.aliasView.setVisibility(View.VISIBLE);
				owner.aliasView.setText("别名:" + drug.getAlias());
			}
			// The subtitle label appears only when effects text exists; otherwise the content
			// below shows the placeholder.
			if ((drug.getEffects() != null) && !drug.getEffects().equals("")) {
				owner.subTitleView.setVisibility(View.VISIBLE);
				owner.subTitleView.setText("功效主治:");
			}
			if (!TextUtils.isEmpty(drug.getEffects())) {
				owner.contentView.setText(drug.getEffects());
			} else {
				owner.contentView.setText(R.string.tag_info_emtpty_intro);
			}
			owner.arrowLayout.setOnClickListener(new DrugClickListener(this, drug));
			if (!TextUtils.isEmpty(drug.getImage())) {
				// display receives only the view, so the URL must be set on the view before it is
				// called.
				owner.imageView.reset();
				owner.imageView.setUrl(drug.getImage());
				owner.imageView.setImageDrawable(null);
				ImageLoader.getInstance(owner.activity).display(owner.imageView);
				owner.imageView.setVisibility(View.VISIBLE);
			} else {
				// Without an image URL the image view is hidden, so an image from an earlier
				// lookup is not shown.
				owner.imageView.setVisibility(View.GONE);
			}
			
			owner.popupDialog.show();
		}
	}

	final ExplanationSpan owner;
}
