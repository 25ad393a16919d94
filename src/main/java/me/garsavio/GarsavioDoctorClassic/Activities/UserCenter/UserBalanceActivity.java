/*
 * Shows the account balance. onCreate displays progress dialog 35122, sends a BalanceRequest with
 * UserBalanceLoadCallback and wires the goto_pay button to UserBalanceAddClickListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.api.request.BalanceRequest;

public class UserBalanceActivity extends CYDoctorNetworkActivity {

    int balanceState;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 26949 stop here and never reach the base class; every other
        // code is passed on.
        if (requestCode != 26949) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the layout is set, the bottom bar gets a dark grey (15,15,15) background at alpha
        // 150 out of 255, so it is partly see-through.
        setContentView(R.layout.new_user_balance_view);
        ((LinearLayout) findViewById(R.id.bottom_bar)).setBackgroundColor(Color.argb(150, 15, 15, 15));
        // The progress dialog is already showing when the request goes out.
        showDialog(35122);
        getScheduler().sendRequest(new BalanceRequest(new UserBalanceLoadCallback(this)));
        titleBar.setTitle(getString(R.string.my_balance));
        findViewById(R.id.goto_pay).setOnClickListener(new UserBalanceAddClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 35122 is built here, with a cancel listener; other ids use the base class.
        if (id == 35122) {
            return DialogFactory.createProgressDialog(this, getString(R.string.loading_account_balance),
                    new UserBalanceCancelListener(this));
        }
        return super.onCreateDialog(id);
    }
}
