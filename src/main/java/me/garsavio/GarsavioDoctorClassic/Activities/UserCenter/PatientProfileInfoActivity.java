/*
 * Lists the user's patient profiles. onCreate builds the list, attaches an adapter over the
 * patients list and loads the profiles behind progress dialog 1. deleteProfile shows dialog 2 and
 * sends a delete request whose callback receives the activity and the row index. A RESULT_OK
 * result under editRequestCode triggers a reload.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.ListViewBuilder;
import me.garsavio.GarsavioDoctorClassic.adapter.PatientProfileInfoAdapter;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.api.request.DeletePatientProfileRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfileRequest;

public class PatientProfileInfoActivity extends CYDoctorNetworkActivity {

    /**
     * Compared against incoming request codes in onActivityResult; any other code is passed to the
     * base class.
     */
    int editRequestCode = 49;

    PatientProfileInfoAdapter adapter;
    /**
     * Handed to the adapter in onCreate, so this is the list the adapter is built over.
     */
    ArrayList patients = new ArrayList();

    private ListViewBuilder listView;

    // 删除指定的资料
    static void deleteProfile(PatientProfileInfoActivity activity, int profileId, int index) {
        // The deleting dialog is shown before the request is sent, and the index is handed to the
        // callback together with the activity.
        activity.showDialog(2);
        activity.getScheduler().sendRequest(
                new DeletePatientProfileRequest(profileId, new DeleteProfileCallback(activity, index)));
    }

    private void loadPatients() {
        showDialog(1);
        getScheduler().sendRequest(new PatientProfileRequest(new PatientProfileLoadCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For editRequestCode, a result other than RESULT_OK is dropped without calling the base
        // class.
        if (requestCode == editRequestCode) {
            if (resultCode == RESULT_OK) {
                loadPatients();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.patient_profile_info_view);
        titleBar.setTitle("个人资料");

        listView = new ListViewBuilder(this, new PatientProfileEmptyListener(this));
        listView.getListView().setSelector(android.R.color.transparent);
        listView.getListView().setDividerHeight(0);
        adapter = new PatientProfileInfoAdapter(this, patients);
        listView.getListView().setAdapter(adapter);
        loadPatients();

        listView.getListView().setOnItemClickListener(new PatientProfileItemClickListener(this));
        listView.getListView().setOnItemLongClickListener(new PatientProfileItemLongClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Dialog 1 is the loading dialog and dialog 2 the deleting dialog, each with its own
        // cancel listener; any other id goes to the base class.
        switch (id) {
        case 1:
            return DialogFactory.createProgressDialog(this, getString(R.string.loading), new ProfileDialogCancelListener(this));

        case 2:
            return DialogFactory.createProgressDialog(this, getString(R.string.deleting), new ProfileDialogCancelFinisher(this));

        default:
            return super.onCreateDialog(id);
        }
    }
}
