package me.garsavio.GarsavioDoctorClassic.Activities.About;

import android.app.Activity;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Ends the suggestion screen after a submit; a failed one leaves it open.
 */
final class SubmitCallback implements ResponseListener {
    final SubmitClickListener listener;

    SubmitCallback(SubmitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        // dismissDialog throws IllegalArgumentException if dialog 1 was never shown, so that is
        // ignored.
        try {
            listener.activity.dismissDialog(1);
        } catch (IllegalArgumentException exp) {
        }

        // The screen stays open with the text, so the user can send it again.
        Toast.makeText(listener.activity, R.string.default_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        try {
            listener.activity.dismissDialog(1);
        } catch (IllegalArgumentException exp) {
        }

        Toast.makeText(listener.activity, R.string.suggest_succeed, Toast.LENGTH_SHORT).show();
        listener.activity.setResult(Activity.RESULT_OK);
        listener.activity.finish();
    }
}
