/*
 * Base class for payment screens that tracks one order in static state shared by all its
 * instances: the order id, a done flag and a pending flag. Subclasses supply the order title,
 * price, server check request and success action. startPay or startCreditCardWap hands the order
 * to a web payment screen. When a screen resumes after a confirmed payment, it reports result 0
 * and then runs onPaySuccess. If the payment is only pending, it shows a checking dialog and
 * enqueues createPayTask to ask the server.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.dialogs.OrderFailDialog;
import me.garsavio.GarsavioDoctorClassic.dialogs.OrderFinishDialog;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;

public abstract class AliPayActivity extends CYDoctorNetworkActivity {

/**
 * Set by notifyPaid and cleared in onResume after a confirmed result is handled or a server check
 * is queued.
 */
public static boolean payPending = false;

private static boolean paymentDone = false;

private static String orderId = "";

protected static String getOrderId() {
	return AliPayActivity.orderId;
}

public static void setOrderId(String id) {
	AliPayActivity.orderId = id;
}

protected static void markPaid() {
	AliPayActivity.paymentDone = true;
}

public static void notifyPaid(String paidOrderId) {
	// Only a matching id marks the order done, but payPending is set either way; with orderId "A",
	// notifyPaid("B") leaves the order unpaid and makes the next onResume check the server.
	if (orderId.equals(paidOrderId))
		paymentDone = true;
	payPending = true;
}

private static final int DIALOG_DOWNLOADING_AUDIO = 101;

private static final int DIALOG_LOADING_ALIPAY = 103;

private static final int DIALOG_SUBMIT_PHONE = 105;

private static final int DIALOG_CHECK_ORDER_STATUS = 108;

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Each new payment screen starts with no order id and no confirmed payment.
	orderId = "";
	paymentDone = false;
}

protected abstract ApiRequest createPayTask();

protected abstract String getOrderTitle();

protected abstract String getOrderPrice();

public final void showProgressDialog() {
	this.onBeforeProgress();
	OrderFailDialog dialog = new OrderFailDialog(this);
	dialog.setCancelable(true);
	dialog.setOnCancelListener(null);
	dialog.show();
}

protected void onBeforeProgress() {
}

protected final void showCancelDialog() {
	this.onBeforeCancel();

	OrderFinishDialog dialog = new OrderFinishDialog(this);
	dialog.setCancelable(true);
	dialog.setOnCancelListener(new AliPayCancelListener(this));
	dialog.show();
}

protected void onBeforeCancel() {
}

@Override
protected void onResume() {
	super.onResume();

	if (paymentDone) {
		// A confirmed payment takes precedence over a pending check, and onPayResult(0) runs
		// before onPaySuccess so subclasses log the result first.
		payPending = false;
		this.onPayResult(0);
		onPaySuccess();
	} else if (payPending) {
		showDialog(DIALOG_CHECK_ORDER_STATUS);
		getRequestQueue().enqueue(createPayTask());
		payPending = false;
	}
}

protected abstract void onPaySuccess();

protected void onPayResult(int result) {

}

@Override
protected Dialog onCreateDialog(int id) {
	switch (id) {
	case DIALOG_DOWNLOADING_AUDIO:
		return DialogFactory.createProgressDialog(this, 
				this.getString(R.string.downloading_audio_hint), null);
	case DIALOG_LOADING_ALIPAY:
		return DialogFactory.createProgressDialog(this, 
				this.getString(R.string.downloading_alipay_hint), null);
	case DIALOG_SUBMIT_PHONE:
		return DialogFactory.createProgressDialog(this, 
				this.getString(R.string.submiting_phone), null);
	case DIALOG_CHECK_ORDER_STATUS:
		return DialogFactory.createProgressDialog(this, 
				this.getString(R.string.checking_order_status), null);
	
	}
	// Ids not listed here fall through to the parent class.
	return super.onCreateDialog(id);
}

public final void startPay(int type) {
	String title = this.getOrderTitle();
	String price = this.getOrderPrice();
	ActivityLauncher.startPayViaWap(this, title, price, orderId, type);
}

public final void startCreditCardWap() {
	String title = this.getOrderTitle();
	String price = this.getOrderPrice();
	String orderId = getOrderId();

	Intent intent = new Intent(this, ChooseCreditCardPaidViaWapActivity.class);
	intent.putExtra("orderTitle", title);
	intent.putExtra("price", price);
	intent.putExtra("orderId", orderId);
	this.startActivity(intent);
}
}
