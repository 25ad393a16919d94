/*
 * Handles the disease-collection request by replacing the activity's diseaseItems with the
 * returned list and showing it as the adapter's only section. There is no paging here: each
 * response replaces the whole list. The list is cached when a user is logged in. An empty result
 * switches to the empty state and shows the no-info background, and a failure shows an error
 * state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.adapter.HospitalCollectedAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;

final class CollectsRefreshCallback implements ResponseListener
{
    CollectsRefreshCallback(MyCollectsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest apirequest, Exception exception)
    {
        activity.diseaseList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed2);
    }

    @Override
    public final void onResult(ApiRequest apirequest, ApiResult apiresult)
    {
        ArrayList arraylist = (ArrayList)apiresult.getData();
        // The returned list object itself becomes diseaseItems and is handed to the adapter, so
        // both refer to the same list.
        activity.diseaseItems = arraylist;
        activity.diseaseAdapter = (HospitalCollectedAdapter)activity.diseaseList.getListView().getAdapter();
        activity.diseaseAdapter.clearSections();
        activity.diseaseAdapter.addSection("", activity.diseaseItems);
        ((BaseAdapter)activity.diseaseList.getListView().getAdapter()).notifyDataSetChanged();
        if(SessionManager.getInstance(activity).isLoggedIn())
            (new PrefStore(activity)).saveCollectDiseases(activity.diseaseItems);
        if(activity.diseaseItems.size() == 0)
        {
            activity.diseaseList.setState(LoadState.EMPTY, "");
            ((RelativeLayout)activity.diseaseTabView.findViewById(R.id.no_info_bkg)).setVisibility(View.VISIBLE);
        } else
        {
            activity.diseaseList.setState(LoadState.IDLE);
        }
    }

    final MyCollectsActivity activity;
}
