/*
 * Response handler for a favor request that shows the same favor_finished toast whether the
 * request fails or succeeds, using the activity as the toast context.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.widget.Toast;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class CollectsFavorCallback implements ResponseListener
{
    CollectsFavorCallback(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest apirequest, Exception exception)
    {
        // The failure is only printed as a stack trace; the user sees the same message as on
        // success.
        exception.printStackTrace();
        Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onResult(ApiRequest apirequest, ApiResult apiresult)
    {
        Toast.makeText(activity, R.string.favor_finished, Toast.LENGTH_SHORT).show();
    }

    final MyCollectsActivity activity;
}
