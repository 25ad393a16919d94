/*
 * Reads an invite code the user typed and sends it to the server as an invitation request.
 * onCreate finds the code field and attaches listener objects to the submit and close buttons.
 * submitInviteCode rejects blank input with a toast; otherwise it shows progress dialog 298 and
 * queues the request, with a callback that holds the activity.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.InvitationRequest2;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

/**
 * Takes a friend's invite code and redeems it for this device; dialog 298 shows meanwhile.
 */
public class InputInviteCodeActivity extends CYDoctorNetworkActivity {
	EditText codeEdit;

	static void submitInviteCode(InputInviteCodeActivity activity) {
		// Trimming makes a code of only spaces count as empty, so it is never sent.
		String code = activity.codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(activity, R.string.invite_code_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		// This id has to match the one that onCreateDialog builds a progress dialog for.
		activity.showDialog(298);
		activity.getScheduler().sendRequest(new InvitationRequest2(code, new InviteCodeCallback(activity)));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_invite_code_view);
		codeEdit = (EditText) findViewById(R.id.invite_code);
		findViewById(R.id.submit).setOnClickListener(new InviteCodeSubmitListener(this));
		findViewById(R.id.close).setOnClickListener(new InviteCodeCloseListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any other id goes to the base class.
		if (id == 298) {
			return DialogFactory.createProgressDialog(this, getString(R.string.loading), null);
		}
		return super.onCreateDialog(id);
	}
}
