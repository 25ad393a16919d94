/*
 * Response listener for a favorite request made from the search screen. Success and error show the
 * same short favor-finished toast, and the error path also prints the stack trace. The request and
 * result objects are not read in either case.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class FavorCallback implements ResponseListener {
    final ProblemSearchActivity activity;

    FavorCallback(ProblemSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception error) {
        error.printStackTrace();
        Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
    }
}
