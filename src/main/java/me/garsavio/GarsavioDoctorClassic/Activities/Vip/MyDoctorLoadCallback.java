/*
 * Fills the doctor list from a load reply and sets the list panel's state to error, empty or idle.
 * Every path ends with finishRefresh, so the refresh indicator stops on success and on failure.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorListAdapter2;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

final class MyDoctorLoadCallback implements ResponseListener {

    final MyDoctorActivity activity;

    MyDoctorLoadCallback(MyDoctorActivity myDoctorActivity) {
        this.activity = myDoctorActivity;
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onError(ApiRequest apiRequest, Exception exc) {
        this.activity.listPanel.setStateWithResId(LoadState.ERROR, R.string.list_history_failed);
        this.activity.listPanel.getListView().finishRefresh();
    }

    @Override // me.garsavio.GarsavioDoctorClassic.network.ResponseListener
    public final void onResult(ApiRequest apiRequest, ApiResult apiResult) {
        ArrayList arrayList = (ArrayList) apiResult.getData();
        // A list the request could not read is a failure.
        if (arrayList == null) {
            // A null list goes through onError with a null exception, so it gives the same error
            // state as a network failure.
            this.onError(apiRequest, null);
            return;
        }
        // All sections are cleared before the single untitled section is added, so each reload
        // replaces the doctors shown instead of adding to them.
        DoctorListAdapter2 adapter = (DoctorListAdapter2) this.activity.listPanel.getListView().getAdapter();
        adapter.clearSections();
        adapter.addSection("", arrayList);
        ((BaseAdapter) this.activity.listPanel.getListView().getAdapter()).notifyDataSetChanged();
        // An empty but non-null list still replaces the old rows, and then the panel shows the
        // no_content message instead of the idle list.
        if (arrayList.size() == 0) {
            this.activity.listPanel.setStateWithResId(LoadState.EMPTY, R.string.no_content);
        } else {
            this.activity.listPanel.setState(LoadState.IDLE);
        }
        this.activity.listPanel.getListView().finishRefresh();
    }
}
