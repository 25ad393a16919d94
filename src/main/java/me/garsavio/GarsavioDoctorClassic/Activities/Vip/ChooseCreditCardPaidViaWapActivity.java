/*
 * Reads the order's title, price and id from the launching intent, then gives each of eight bank
 * rows in the credit card layout its own click listener. Every listener gets this activity, and
 * each bank has a different channel-numbered listener class.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;

public class ChooseCreditCardPaidViaWapActivity extends CYDoctorNetworkActivity {
	String orderId;
	String orderTitle;
	String price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_credit_card_view);
		titleBar.setTitle("选择信用卡");

		// getExtras() must not be null here, or the first getString call throws before any
		// listener is attached.
		Bundle localBundle = getIntent().getExtras();
		this.orderTitle = localBundle.getString("orderTitle");
		this.price = localBundle.getString("price");
		this.orderId = localBundle.getString("orderId");

		findViewById(R.id.creditCard_abc).setOnClickListener(
				new WapPayChannel7ClickListener(
						this));
		findViewById(R.id.creditCard_boc).setOnClickListener(
				new WapPayChannel6ClickListener(
						this));
		findViewById(R.id.creditCard_ccb).setOnClickListener(
				new WapPayChannel4ClickListener(
						this));
		findViewById(R.id.creditCard_gdb).setOnClickListener(
				new WapPayChannel8ClickListener(
						this));
		findViewById(R.id.creditCard_cib).setOnClickListener(
				new WapPayChannel9ClickListener(
						this));
		findViewById(R.id.creditCard_cmb).setOnClickListener(
				new WapPayChannel3ClickListener(
						this));
		findViewById(R.id.creditCard_cmbc).setOnClickListener(
				new WapPayChannel10ClickListener(
						this));
		findViewById(R.id.creditCard_icbc).setOnClickListener(
				new WapPayChannel5ClickListener(
						this));
	}
}
