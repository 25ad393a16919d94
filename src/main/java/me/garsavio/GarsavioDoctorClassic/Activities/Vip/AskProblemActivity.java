/*
 * Shows an editor where the user types a problem, with a hint from the daily request data when one
 * exists and text passed in through the intent, and a title bar whose cancel and confirm buttons
 * go to listeners that receive this activity. After focus is requested, a Timer task runs 200 ms
 * later to show the keyboard.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import java.util.Timer;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;

import org.json.JSONException;

public class AskProblemActivity extends CYDoctorNetworkActivity {
	EditText editText;
	
	
	/**
	 * Returns an empty string when the key is absent or unreadable, so the caller keeps the
	 * layout's own hint; getInstance(this) runs before the static daily request is read.
	 */
	private String getSimilarProblemHint(){
		String hintStr = "";
		try {
			DailyRequestManager.getInstance(this);
			hintStr = DailyRequestManager.getDailyRequest().getString("similar_problem_hint");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hintStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_problem_view);
		
		editText = ((EditText) findViewById(R.id.ask_problem_edit_text));
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		// The task runs on the Timer's own thread 200 ms after focus is requested.
		new Timer().schedule(new ShowKeyboardTask(this), 200);
		
		String similarProblemHint = this.getSimilarProblemHint();
		if(similarProblemHint.length()!=0){
			editText.setHint(similarProblemHint);
		}
		
		Intent intent = getIntent();
		// Stays null when the extra is absent, and TextUtils.isEmpty treats that like an empty
		// string.
		editContent = intent.getStringExtra("editContent");
		if (!TextUtils.isEmpty(editContent)) {
			editText.setText(editContent);
		}
		titleBar.setTitle("提出问题");
		titleBar.showLeftButton();
		titleBar.setLeftButton("取消", new CloseClickListener(this));
		titleBar.setRightButtonVisibility(View.VISIBLE);
		titleBar.setRightButton("确认", new SubmitProblemClickListener(this));
	}

	private String editContent;
}
