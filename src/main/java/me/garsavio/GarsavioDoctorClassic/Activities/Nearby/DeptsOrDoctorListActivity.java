/*
 * Shows either a hospital's department list or a doctor list, chosen by the integer "type" extra,
 * and fetches its content once on creation. onCreate reads the extras, sets the title and then
 * calls loadItems. loadItems puts the list into a loading state and enqueues a DepartmentRequest
 * or a DoctorDetailsRequest for the "id" extra, and both requests share one DeptListLoadCallback.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Nearby;

import android.os.Bundle;

import java.util.List;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.LoadState;
import me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper;
import me.garsavio.GarsavioDoctorClassic.api.request.DepartmentRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetailsRequest;

public class DeptsOrDoctorListActivity extends CYDoctorNetworkActivity {
    PullRefreshHelper loadingView;
    int type;
    private String targetId;
    String hospitalName;
    String departmentName;
    List items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dept_doctor_list_activity_view1);
        // Pull-to-refresh and pull-to-load are both switched off, so loadItems is the only fetch
        // path here.
        this.loadingView = new PullRefreshHelper(this, new DeptsOrDoctorListCallback(this));
        this.loadingView.getListView().setPullRefreshEnabled(false);
        this.loadingView.getListView().setPullLoadEnabled(false);
        // The activity must be started with extras; a missing "type" reads as 0 and falls to the
        // doctor branch.
        Bundle bundle = getIntent().getExtras();
        this.targetId = bundle.getString("id");
        this.type = bundle.getInt("type");
        this.hospitalName = bundle.getString("hospital");
        this.departmentName = bundle.getString("department");
        this.loadingView.getListView().setOnItemClickListener(new DeptsOrDoctorItemClickListener(this));
        // Type 1 means departments and every other value means doctors, the same split that
        // loadItems uses.
        if (this.type == 1) {
            this.titleBar.setTitle(getString(R.string.department_list));
        } else {
            this.titleBar.setTitle(getString(R.string.doctor_list));
        }
        loadItems();
    }

    final void loadItems() {
        this.loadingView.setStateWithResId(LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
        DeptListLoadCallback callback = new DeptListLoadCallback(this);
        if (this.type == 1) {
            getRequestQueue().enqueue(new DepartmentRequest(this.targetId, callback));
        } else {
            getRequestQueue().enqueue(new DoctorDetailsRequest(this.targetId, callback));
        }
    }
}
