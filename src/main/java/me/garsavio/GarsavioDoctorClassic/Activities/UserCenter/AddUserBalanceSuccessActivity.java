/*
 * Shows the result of a balance top-up: the amount added and the new total, both read from the
 * starting intent. The total is BALANCE plus PRICE, e.g. 100 and 50 give 150, and a missing extra
 * counts as 0. One button is wired to BalanceSuccessClickListener.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.UserCenter;

import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class AddUserBalanceSuccessActivity extends CYDoctorNetworkActivity
{
    private int price;
    private int balance;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.add_user_balance_success_view);
        super.titleBar.setTitle("充值成功");
        this.balance = this.getIntent().getIntExtra("BALANCE", 0);
        this.price = this.getIntent().getIntExtra("PRICE", 0);
        ((TextView)this.findViewById(R.id.price_added)).setText(String.valueOf(this.price));
        ((TextView)this.findViewById(R.id.price_total)).setText(String.valueOf(this.balance + this.price));
        this.findViewById(R.id.goto_ask).setOnClickListener(new BalanceSuccessClickListener(this));
    }
}
