/*
 * Response listener for NewsListActivity in which both onError and onResult have empty bodies, so
 * a request given this callback leaves the activity unchanged whatever the outcome.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Subscription;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class NewsLoadCallback implements ResponseListener {

    final NewsListActivity activity;

    NewsLoadCallback(NewsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
    }

}
