/*
 * Payment screen for a consultation with a chosen doctor, built on the shared order flow of
 * AliPayActivity. onCreate reads the doctor and price from the intent extras, fills the header and
 * requests the doctor's clinic details. The static helpers take the activity as an argument and
 * read its package-visible fields to choose the layout and build requests. Web payments go through
 * payViaAlipay and balance payments through payWithBalance, and each logs an analytics event with
 * the amount and method. A confirmed payment opens the paid problem screen and closes this one.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.PaidByBalanceRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDoctorRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.AddOrderRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemPaidRequest;

public class AskChoosedDocPayActivity extends AliPayActivity {

	private static final int DIALOG_LOAD_BALANCE_PAY_INFO = 35122;

	private static final int DIALOG_SET_BALANCE_PAY = 30755;

	/**
	 * Selects which paid-check request createPayTask builds.
	 */
	private int serviceType = 0;

	/**
	 * 0 means general web payment and 1 means debit card; -1 and any other value are treated as
	 * credit card by payViaAlipay and onPayResult.
	 */
	int payMethod = -1;

	int balance;

	/**
	 * Amount still to pay; getOrderPrice sends this, not payAmount, to the web payment, and a
	 * value of 0 or less selects the pay-with-balance layout.
	 */
	int amountDue;

	/**
	 * Full consultation price from the "pay" extra; this is the amount sent with orders, balance
	 * payments and analytics events.
	 */
	int payAmount;

	private String doctorId;

	private String doctorName;

	private String doctorImageUrl;

	private int clinicNo;

	private Bundle intentExtras;

	String problemId;

	private ResponseListener requestCallback = new AskChoosedDocPayCallback(
			this);

    String extraText;

	/**
	 * Creates an order for problemId at the full payAmount; the response goes to
	 * AskChoosedDocPayCallback2.
	 */
	static void addOrder(AskChoosedDocPayActivity activity) {
		activity.getRequestQueue().enqueue(new AddOrderRequest(activity.problemId,
				activity.payAmount, new AskChoosedDocPayCallback2(activity)));
	}

	// Shows either the Alipay choices (when the balance does not cover the price) or the pay-with-balance button
	static void showPayOptions(AskChoosedDocPayActivity activity) {
		// Worked cases: amountDue 25 with balance 0 shows the no-balance part; amountDue 25 with
		// balance 10 shows both figures; amountDue 0 shows the sufficient-balance part and hides
		// the method chooser.
		if (activity.amountDue > 0) {
			if (activity.balance == 0) {
				View view = activity.findViewById(R.id.ask_choosed_doc_no_balance_part);
				view.setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.ask_choosed_doc_pay_amount)).setText("" + activity.amountDue);
			} else {
				View view = activity.findViewById(R.id.ask_choosed_doc_insuffcient_balance_part);
				view.setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.ask_choosed_doc_balance)).setText("" + activity.balance);
				((TextView) view.findViewById(R.id.ask_choosed_doc_pay_amount)).setText("" + activity.amountDue);
			}
			// The balance button is hidden, so only web payment can be chosen while money is still
			// due.
			activity.findViewById(R.id.ask_choosed_doc_pay_with_balance).setVisibility(View.GONE);
			activity.findViewById(R.id.pay_via_wap_default).setOnClickListener(
					new AskChoosedDocPayResetClickListener(activity));
			activity.findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(
					new AskChoosedDocPayClickListener2(activity));
			activity.findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(
					new ChoosedDocPayClickListener(activity));
		} else {
			View view = activity.findViewById(R.id.ask_choosed_doc_suffcient_balance_part);
			view.setVisibility(View.VISIBLE);
			((TextView) view.findViewById(R.id.ask_choosed_doc_balance)).setText("" + activity.balance);
			activity.findViewById(R.id.ask_choosed_doc_pay_with_balance).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.choose_pay_method_layout).setVisibility(View.GONE);
			activity.findViewById(R.id.ask_choosed_doc_pay_with_balance).setOnClickListener(
					new ChoosedDocRetryClickListener(activity));
		}
	}

	static void payViaAlipay(AskChoosedDocPayActivity activity) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("Amount", String.valueOf(activity.payAmount));
		if (activity.payMethod == 0) {
			parameters.put("PayMethod", "AlipayGeneral");
		} else if (activity.payMethod == 1) {
			parameters.put("PayMethod", "AlipayDebitCard");
		} else {
			parameters.put("PayMethod", "AlipayCreditCard");
		}
		com.flurry.android.FlurryAgent.logEvent("PayFromDoctor", parameters);
		// Methods 0 and 1 go through startPay with the method as the type; every other value opens
		// the credit card web screen.
		if (activity.payMethod != 0 && activity.payMethod != 1) {
			activity.startCreditCardWap();
		} else {
			activity.startPay(activity.payMethod);
		}
	}

	static void payWithBalance(AskChoosedDocPayActivity activity) {
		// The submit progress dialog is shown first and is created without a cancel listener.
		activity.showDialog(DIALOG_SET_BALANCE_PAY);
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("Amount", String.valueOf(activity.payAmount));
		parameters.put("PayMethod", "UserBalance");
		com.flurry.android.FlurryAgent.logEvent("PayFromDoctor", parameters);
		activity.getRequestQueue().enqueue(new PaidByBalanceRequest(activity.problemId,
				activity.payAmount, new ChoosedDocPayCallback(activity)));
	}

	@Override
	protected final void onPayResult(int code) {
		// 支付结果
		HashMap<String, String> parameters = new HashMap<String, String>();
		// Result codes map as 0 to true, 1 to false and anything else to cancel; the parent's
		// onResume passes 0.
		if (code == 0) {
			parameters.put("Result", "true");
		} else if (code == 1) {
			parameters.put("Result", "false");
		} else {
			parameters.put("Result", "cancel");
		}

		if (this.payMethod == 0) {
			parameters.put("Type", "AlipayGeneral");
		} else if (this.payMethod == 1) {
			parameters.put("Type", "AlipayDebitCard");
		} else {
			parameters.put("Type", "AlipayCreditCard");
		}
		com.flurry.android.FlurryAgent.logEvent("AlipayResult",
				parameters);

		if (code == 0) {
			// 记录完成支付
			parameters = new HashMap<String, String>();
			parameters.put("Source", "PayFromDoctor");
			parameters.put("Amount", String.valueOf(this.payAmount));
			if (this.payMethod == 0) {
				parameters.put("PayMethod", "AlipayWap");
			} else if(this.payMethod == 1) {
				parameters.put("PayMethod", "AlipayDebit");
			} else {
				parameters.put("PayMethod", "AlipayCredit");
			}
			com.flurry.android.FlurryAgent.logEvent("FinishPayment",
					parameters);
		}

		super.onPayResult(code);
	}

	@Override
	protected final String getOrderTitle() {
		return this.doctorName +"医生图文咨询";
	}

	@Override
	protected final String getOrderPrice() {
		return ""+this.amountDue;
	}

	@Override
	protected final void onPaySuccess() {
		// Opens the paid problem screen for this problem, marked as a new chosen-doctor question
		// in clinicNo, and finishes so that back does not return to payment.
		Intent intent = new Intent(this, AskDoctorPaidProblemActivity.class);
		intent.putExtra("problemId", problemId);
		intent.putExtra("isChoosedDoc", true);
		intent.putExtra("clinicId", clinicNo);
		intent.putExtra("isNew", true);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected final ApiRequest createPayTask() {
		PayResponseListener payResponseListener = new PayResponseListener(this);
		// With serviceType 20, the check request also carries payAmount and amountDue; otherwise
		// only the order id is sent.
		if (serviceType == 20) {
			return new ProblemPaidRequest(getOrderId(), payAmount, amountDue,
					payResponseListener);
		}
		return new ProblemPaidRequest(getOrderId(), payResponseListener);
	}

	@Override
	public void onBackPressed() {
		// Math.random()*10 truncates to 0 through 9, so the values 0, 1 and 2 give about a 3 in 10
		// chance of the feedback path; otherwise back behaves normally.
		int random = (int) (Math.random() * 10);
		if (random < 3) {
			try {
				PackageManager manager = this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
				String version = info.versionName;
				SharedPreferences preferences = getSharedPreferences("GarsaVio", Context.MODE_PRIVATE);
				// The key includes versionName, so the feedback question is asked at most once per
				// installed app version; after that, back on this path just finishes.
				String key = "GarsaVio_PayFeedback_" + version;
				if (!preferences.getBoolean(key, false)) {
					SharedPreferences.Editor editor = preferences.edit();
					// The flag is written before the dialog is shown, so the question is not
					// repeated even if it is left unanswered.
					editor.putBoolean(key, true);
					editor.commit();

					new AlertDialog.Builder(this).setTitle("您未完成支付的原因?")
							.setItems(getResources().getStringArray(R.array.pay_feedback_choice),
									new ChoosedDocPayFeedbackListener(this))
							.setCancelable(false).create().show();
				} else {
					this.finish();
				}
			} catch (PackageManager.NameNotFoundException e) {
				this.finish();
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ask_choosed_doc_pay_view);

		// Expected extras are doc_id, doc_name, doc_imageUrl, pay and clinic_no; getInt gives 0
		// when a number is absent.
		intentExtras = this.getIntent().getExtras();
		doctorId = intentExtras.getString("doc_id");
		doctorName = intentExtras.getString("doc_name");
		doctorImageUrl = intentExtras.getString("doc_imageUrl");
		payAmount = intentExtras.getInt("pay");
		clinicNo = intentExtras.getInt("clinic_no");

		titleBar.setTitle("支付订单");

		// A negative price or a clinic_no of -1 closes the screen, and the latter also shows a
		// failure toast.
		if (this.payAmount < 0) {
			this.finish();
		}
		if (clinicNo == -1) {
			Toast.makeText(this, "对不起，操作失败", Toast.LENGTH_SHORT).show();
			finish();
		}

		// doctor
		WebImageView doctorPortrait = (WebImageView) this
				.findViewById(R.id.ask_choosed_doc_portrait);
		doctorPortrait.reset();
		doctorPortrait
				.setUrl(doctorImageUrl);
		ImageLoader.getInstance(this).display(doctorPortrait);

		((TextView) this.findViewById(R.id.ask_choosed_doc_name))
				.setText(doctorName);

		((TextView) this.findViewById(R.id.ask_choosed_doc_price))
				.setText(this.payAmount + "");

		// 加载支付信息——网络
		showDialog(DIALOG_LOAD_BALANCE_PAY_INFO);
		getRequestQueue().enqueue(new ClinicDoctorRequest(doctorId, clinicNo, "",
				requestCallback));

        findViewById(R.id.agree).setOnClickListener(new AgreeBoxToggleListener(this));

		TextView v = (TextView) findViewById(R.id.agreement);
        v.setText("\"服务条款\"");
        findViewById(R.id.agreement).setOnClickListener(new AskChoosedDocPayClickListener(this));
    }

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only the two ids of this class are handled here; parent ids such as the order-status
		// check fall through to super.
		int progressDialogId = -1;
		switch (id) {
		case DIALOG_LOAD_BALANCE_PAY_INFO:
			progressDialogId = R.string.loading_account_balance;
			return DialogFactory.createProgressDialog(this,
                    getString(progressDialogId), new ChoosedDocPayCancelListener(this));
		case DIALOG_SET_BALANCE_PAY:
			progressDialogId = R.string.submiting_balance_payment;
			return DialogFactory.createProgressDialog(this,
					getString(progressDialogId), null);
		}
		return super.onCreateDialog(id);
	}
}
