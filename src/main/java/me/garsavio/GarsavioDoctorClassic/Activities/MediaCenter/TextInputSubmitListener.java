/*
 * OK handler for TextInputActivity. Non-empty text is returned under the text extra with RESULT_OK
 * and the screen closes. Empty text leaves the screen open and sends nothing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class TextInputSubmitListener implements View.OnClickListener {
	final TextInputActivity activity;

	TextInputSubmitListener(TextInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String text = activity.editText.getText().toString();
		if (!TextUtils.isEmpty(text)) {
			Intent intent = new Intent();
			intent.putExtra("text", text);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
