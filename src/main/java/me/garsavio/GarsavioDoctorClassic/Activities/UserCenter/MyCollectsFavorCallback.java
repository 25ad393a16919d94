/*
 * Handles the favourite-hospitals response. On success it replaces the activity's hospital items,
 * rebuilds the adapter as one untitled section, stores the list through PrefStore and sets the
 * list's load state. On failure the list shows an error state.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.HospitalListAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class MyCollectsFavorCallback implements ResponseListener {
    final MyCollectsActivity activity;

    MyCollectsFavorCallback(MyCollectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ApiRequest request, Exception exception) {
        activity.hospitalList.setStateWithResId(LoadState.ERROR, R.string.list_history_failed2);
    }

    @Override
    public final void onResult(ApiRequest request, ApiResult result) {
        ArrayList temp = (ArrayList) result.getData();
        activity.hospitalItems = temp;
        // The adapter is read back from the list view and kept on the activity, so later code
        // reaches the same instance.
        activity.hospitalAdapter = (HospitalListAdapter) activity.hospitalList.getListView().getAdapter();
        activity.hospitalAdapter.clearSections();
        // Sections are cleared before the single untitled section is added, so the adapter shows
        // only this result.
        activity.hospitalAdapter.addSection("", activity.hospitalItems);
        ((BaseAdapter) (activity.hospitalList.getListView().getAdapter())).notifyDataSetChanged();
        PrefStore tempStroe = new PrefStore(activity);
        tempStroe.saveCollectHospitals(activity.hospitalItems);

        // An empty result switches to the EMPTY state and shows the hospital tab's no-info
        // background; any other size sets the list to IDLE.
        if (activity.hospitalItems.size() == 0) {
            activity.hospitalList.setState(LoadState.EMPTY, "");
            ((RelativeLayout) (activity.hospitalTabView.findViewById(R.id.no_info_bkg))).setVisibility(View.VISIBLE);
        } else {
            activity.hospitalList.setState(LoadState.IDLE);
        }
    }
}
