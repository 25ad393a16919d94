/*
 * Handles the favourite-doctors response. On success it replaces the activity's doctor items,
 * rebuilds the adapter as one untitled section, saves the list to PrefStore only for a logged-in
 * session, and then sets EMPTY or IDLE. On failure the list shows an error state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter2;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

final class MyCollectsRefreshCallback implements ResponseListener {
    final MyCollectsActivity activity;

    MyCollectsRefreshCallback(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        activity.doctorList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed2);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList temp = (ArrayList) result.getData();
        activity.doctorItems = temp;
        // The adapter is fetched from the list view and stored on the activity, then cleared
        // before the new items go in, so only this result is shown.
        activity.doctorAdapter = (DoctorListAdapter2) activity.doctorList.getListView().getAdapter();
        activity.doctorAdapter.clearSections();
        activity.doctorAdapter.addSection("", activity.doctorItems);
        ((BaseAdapter) (activity.doctorList.getListView().getAdapter())).notifyDataSetChanged();

        // 已登录时保存收藏的医生
        if (SessionManager.getInstance(activity).isLoggedIn()) {
            PrefStore tempStroe = new PrefStore(activity);
            tempStroe.saveCollectDoctors(activity.doctorItems);
        }

        // Zero doctors gives the EMPTY state plus the doctor tab's no-info background; one or more
        // gives IDLE.
        if(activity.doctorItems.size() == 0){
            activity.doctorList.setState(LoadState.EMPTY, "");
            ((RelativeLayout) (activity.doctorTabView.findViewById(R.id.no_info_bkg))).setVisibility(View.VISIBLE);
        } else {
            activity.doctorList.setState(LoadState.IDLE);
        }
    }
}
