package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * Answer to a like sent from the news list; the list already shows the new state, so only a
 * failure is reported.
 */
final class LikeResultCallback implements ResponseListener {
    final NewsListActivity activity;

    LikeResultCallback(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        Toast.makeText(activity, R.string.collect_failure, Toast.LENGTH_SHORT).show();
    }
}
