/*
 * Collects a phone number and submits a balance refund request for it. onCreate wires the submit
 * button to ApplyRefundClickListener. submitRefund shows progress dialog 35122, reads the phone
 * field at that moment and sends a BalanceRefundRequest whose result goes to
 * ApplyRefundResultCallback.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.BalanceRefundRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

public class ApplyRefundActivity extends CYDoctorNetworkActivity
{
    static void submitRefund(final ApplyRefundActivity activity) {
        // 35122 has to match the id checked in onCreateDialog; any other id is passed to the base
        // class instead.
        activity.showDialog(35122);
        final String phone = ((EditText)activity.findViewById(R.id.phone_num)).getText().toString();
        activity.getScheduler().sendRequest(new BalanceRefundRequest(phone, new ApplyRefundResultCallback(activity)));
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.apply_for_refund_view);
        super.titleBar.setTitle("申请退款");
        this.findViewById(R.id.submit).setOnClickListener(new ApplyRefundClickListener(this));
    }
    
    @Override
    protected Dialog onCreateDialog(final int id) {
        if (id == 35122) {
            return DialogFactory.createProgressDialog(this, this.getString(R.string.loading_account_balance), new ApplyRefundCancelListener(this));
        }
        return super.onCreateDialog(id);
    }
}
