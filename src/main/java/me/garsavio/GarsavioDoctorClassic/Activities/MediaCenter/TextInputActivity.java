/*
 * Text entry screen for a Sina Weibo share, capped at 130 characters with a live count of the
 * characters left. The OK button hands the text back.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.MediaCenter;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class TextInputActivity extends CYDoctorNetworkActivity {
	EditText editText;
	private TextView counterView;

	final void updateCounter() {
		// Remaining characters: with 30 typed it shows 100. The length filter keeps the value from
		// going below 0.
		counterView.setText((130 - editText.length()) + "");
	}

	@Override
	protected void onCreate(Bundle sis) {
		super.onCreate(sis);
		setContentView(R.layout.text_input_view);

		editText = (EditText) findViewById(R.id.edit_text);
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				130) });
		counterView = (TextView) findViewById(R.id.input_hinter);

		Bundle intentData = getIntent().getExtras();
		// The prefill from the text extra is optional, but the extras bundle itself must be
		// present.
		if (intentData.containsKey("text")) {
			((EditText) findViewById(R.id.edit_text)).setText(intentData
					.getString("text"));
		}

		titleBar.setTitle("新浪微博分享");
		titleBar.setRightButtonVisibility(View.VISIBLE);
        titleBar.setRightButton(getString(R.string.ok),
                new TextInputSubmitListener(this));
		editText.addTextChangedListener(new CounterTextWatcher(this));
		// The prefill was set before the watcher was attached, so the count is computed once here.
		updateCounter();
	}
}
