/*
 * Reads the order from the intent extras and shows its title and price. It calls WapPay.pay
 * synchronously in onCreate and shows paid or unpaid by comparing the answer with WapPay.PAID. It
 * then sets the shared static AliPayActivity.payPending flag, and the back button finishes the
 * screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Payment;

import android.os.Bundle;
import android.widget.TextView;

import com.alipay.client.WapPay;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Vip.AliPayActivity;
import me.garsavio.GarsavioDoctorClassic.R;

/**
 * Pays an order on the WAP cashier; typeWap picks the channel. Whatever the cashier answers,
 * the pay screen is told that a payment notice came, so on its return it asks the server whether
 * the order is paid.
 */
public class PayViaWapActivity extends CYDoctorNetworkActivity {
	String orderId;
	String title;
	String price;
	int typeWap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_via_wap_view);
		titleBar.setTitle(getString(R.string.pay_via_wap_title));

		Bundle extras = getIntent().getExtras();
		// getExtras() must not be null here. orderId, title and price are read as strings, and
		// typeWap defaults to 0 when it is absent.
		orderId = extras.getString("orderId");
		title = extras.getString("title");
		price = extras.getString("price");
		typeWap = extras.getInt("typeWap", 0);

		((TextView) findViewById(R.id.pay_via_wap_order)).setText(title);
		((TextView) findViewById(R.id.pay_via_wap_price)).setText(price + "元");

		String answer = WapPay.pay(orderId, title, price, typeWap);
		((TextView) findViewById(R.id.pay_via_wap_status)).setText(WapPay.PAID.equals(answer)
				? R.string.pay_via_wap_paid : R.string.pay_via_wap_unpaid);
		AliPayActivity.payPending = true;

		findViewById(R.id.pay_via_wap_back).setOnClickListener(new PayViaWapBackClickListener(this));
	}
}
