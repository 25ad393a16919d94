/*
 * Checks the typed username and, when it passes RegisterActivity's phone number check, sends a
 * ForgetPasswordRequest whose reply goes to the activity's responseListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ForgetPasswordRequest;

final class FindPasswordClickListener2 implements View.OnClickListener {
    final FindPasswordActivity activity;
    final EditText usernameEdit;

    FindPasswordClickListener2(FindPasswordActivity activity,
        EditText usernameEdit) {
        this.activity = activity;
        this.usernameEdit = usernameEdit;
    }

    @Override
    public final void onClick(View view) {
        String username = usernameEdit.getText().toString();
        // An empty field shows the username hint instead of an error, and nothing is sent.
        if (TextUtils.isEmpty(username))
          Toast.makeText(activity, R.string.login_username_hint, Toast.LENGTH_SHORT).show();
        else if (RegisterActivity.isValidPhoneNumber(usernameEdit.getText().toString())) {
          // Progress dialog 1 is shown before queueing so the reply handler has a dialog to
          // dismiss; non-empty text that fails the phone check only gets the error toast below.
          activity.showDialog(1);
          activity.getRequestQueue().add(new ForgetPasswordRequest(username, activity.responseListener));
        } else {
          Toast.makeText(activity, R.string.register_username_err, Toast.LENGTH_SHORT).show();
        }
    }
}
