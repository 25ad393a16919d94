/*
 * Checkout screen for a phone consultation, built on AliPayActivity. It shows the booked slot, the
 * doctor and the price taken from the launching intent, collects a phone number, then moves the
 * order through creation, an optional phone update, payment and a status check. Order and
 * phone-update requests go through the scheduler with callback objects that hold this activity,
 * and dialog 104 is the progress dialog shown while they run. The static helpers let those
 * listener and callback classes reach private steps. payMethod picks both the analytics labels and
 * whether startPay or startCreditCardWap runs, and a successful payment closes this screen and
 * opens the problem screen.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.net.URLDecoder;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicOrderRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.OrderPaidRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.UpdateOrderPhoneRequest;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;
import me.garsavio.GarsavioDoctorClassic.session.ServerConfig;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;

import org.json.JSONException;

public class PaymentActivity extends AliPayActivity {
	String price;
	/**
	 * Starts as the "phone" extra. submitOrder overwrites it with the typed number, and the pay
	 * path compares it with the current input to decide whether the order needs a phone update.
	 */
	String phone;
	private String date;
	private String time;
	String problemId;
	private String doctorId;
	private String doctorName;
	/**
	 * Set true by access$900 and onBeforeCancel, and reset to false by onBeforeProgress.
	 */
	boolean paying;
	String extraInfo;
	private boolean quickPass = false;
	private String paidSource;
	
	/**
	 * Stays -1 until a method is chosen. Only 0 and 1 have their own labels and go to startPay;
	 * every other value, including -1, is logged and paid as a credit card.
	 */
	int payMethod = -1;

	
	
	/**
	 * Shows dialog 104 and records the typed phone before sending, so PaymentOrderCallback2 sees
	 * the number the order was created with. useQuota is passed both to the request and to the
	 * callback.
	 */
	private void submitOrder(boolean useQuota) {
		this.showDialog(104);
		this.phone = ((EditText)this.findViewById(R.id.phone)).getText()
				.toString();
		this.getScheduler().sendRequest(
				new ClinicOrderRequest(this.doctorId, this.date, this.time,
						this.phone, useQuota, new PaymentOrderCallback2(this, useQuota)));
		return;
	}

	/**
	 * Accepts only strings of at least six ASCII digits: "123456" passes, while "12345" (too
	 * short) and "12345a" (a letter) fail. Every failure shows the invalid-phone toast itself.
	 */
	private boolean isValidPhone(String phone) {
		if(phone.length() >= 6) {
			for(int i = 0; i < phone.length(); ++i) {
				if(phone.charAt(i) >= 48 && phone.charAt(i) <= 57) {
					continue;
				}

				Toast.makeText(this, R.string.invalid_phone, Toast.LENGTH_SHORT).show();
				return false;	
			}
			return true;
		}
		else {
			Toast.makeText(this, R.string.invalid_phone, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	static boolean checkPhone(PaymentActivity activity, String phone) {
		return activity.isValidPhone(phone);
	}

	/**
	 * Shows dialog 108 and asks the server for the paid state of the current order id, with
	 * PaymentQueryCallback handling the answer.
	 */
	static void access$400(PaymentActivity activity) {
		activity.showDialog(108);
		activity.getScheduler().sendRequest(new OrderPaidRequest(getOrderId(), new PaymentQueryCallback(activity)));
	}

	/**
	 * Runs the checks for the pay action in a fixed order: the agree box, then the phone, then
	 * whether an order exists, then whether its phone changed. Only when all of these pass does it
	 * log the event and start payment.
	 */
	static void access$600(PaymentActivity activity) {
		if(!activity.findViewById(R.id.agree_box).isEnabled()) {
			Toast.makeText(activity, R.string.check_agree, Toast.LENGTH_SHORT).show();
		}
		else {
			String inputPhone = ((EditText)activity.findViewById(R.id.phone)).getText().toString();
			if(!activity.isValidPhone(inputPhone)) {
				Toast.makeText(activity, R.string.invalid_phone, Toast.LENGTH_SHORT).show();
			}
			else if(TextUtils.isEmpty(getOrderId())) {
				// With no order id yet, this creates the order without quota, and payment starts
				// only in a later pass once an id exists.
				activity.submitOrder(false);
			}
			else if(!TextUtils.isEmpty(activity.phone) && !activity.phone.equals(inputPhone)) {
				// 订单已存在但电话号码变了，先更新订单的电话
				activity.showDialog(104);
				// Reads the field again, and this is the number passed to both the request and
				// PaymentOrderCallback.
				String newPhone = ((EditText)activity.findViewById(R.id.phone)).getText().toString();
				activity.getScheduler().sendRequest(new UpdateOrderPhoneRequest(newPhone, getOrderId(), new PaymentOrderCallback(activity, newPhone)));
			}
			else {
				// Logs the PayFromPhone event before dispatching, so the same method label is
				// recorded whichever pay path runs.
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("Amount", String.valueOf(activity.price));
				if(activity.payMethod == 0) {
					hashMap.put("PayMethod", "AlipayWap");
				}
				else if(activity.payMethod == 1) {
					hashMap.put("PayMethod", "AlipayDebit");
				}
				else {
					hashMap.put("PayMethod", "AlipayCredit");
				}
				FlurryAgent.logEvent("PayFromPhone", hashMap);
				if(activity.payMethod != 0 && activity.payMethod != 1) {
					activity.startCreditCardWap();
				}
				else {
					activity.startPay(activity.payMethod);
				}
			}
		}
	}

	static void submitOrderWithQuota(PaymentActivity activity) {
		activity.submitOrder(true);
	}

	/**
	 * Marks the screen as paying and always returns true.
	 */
	static boolean access$900(PaymentActivity activity) {
		activity.paying = true;
		return true;
	}

	/**
	 * Returns the "contact_number" value from the daily request data, URL-decoded. It returns an
	 * empty string when the key is missing or the JSON read fails, and onCreate treats that as
	 * having no contact row.
	 */
	private String getContactNumber() {
		String result = "";
		try {
			DailyRequestManager.getInstance(this);
			result = URLDecoder.decode(DailyRequestManager.getDailyRequest().getString("contact_number"));
		}
		catch(JSONException e) {}

		return result;
	}

	/**
	 * Maps result 0 to "true", 1 to "false" and anything else to "cancel" for the AlipayResult
	 * event. Result 0 also logs FinishPayment with the price and method. The base class handles
	 * the result last, after both events are logged.
	 */
	@Override
	protected final void onPayResult(int result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		if(result == 0) {
			hashMap.put("Result", "true");
		}
		else if(result == 1) {
			hashMap.put("Result", "false");
		}
		else {
			hashMap.put("Result", "cancel");
		}
		if(this.payMethod == 0) {
			hashMap.put("Type", "AlipayGeneral");
		}
		else if(this.payMethod == 1) {
			hashMap.put("Type", "AlipayDebitCard");
		}
		else {
			hashMap.put("Type", "AlipayCreditCard");
		}
		FlurryAgent.logEvent("AlipayResult", hashMap);
		if(result == 0) {
			HashMap<String, String> hashMap1 = new HashMap<String, String>();
			hashMap1.put("Source", "PayFromPhone");
			hashMap1.put("Amount", String.valueOf(price));
			if(this.payMethod == 0) {
				hashMap1.put("PayMethod", "AlipayWap");
			}
			else {
				if(this.payMethod == 1) {
					hashMap1.put("PayMethod", "AlipayDebit");
				}
				else {
					hashMap1.put("PayMethod", "AlipayCredit");
				}
			}
			FlurryAgent.logEvent("FinishPayment", hashMap1);
		}
		super.onPayResult(result);
	}

	/**
	 * Combines doctorName with a fixed suffix, so a null name becomes the text "null" at the front
	 * of the title.
	 */
	@Override
	protected final String getOrderTitle() {
		return this.doctorName + "医生电话咨询";
	}

	@Override
	protected final String getOrderPrice() {
		return this.price;
	}

	/**
	 * Closes this screen and opens the problem screen for problemId as a new phone-asked problem,
	 * with no clinic (-1), status 0 and no free key.
	 */
	@Override
	protected final void onPaySuccess() {
		this.finish();
		String id = this.problemId;
		
		Intent intent;
		intent = new Intent(this, AskDoctorProblemActivity.class);
		intent.putExtra("problemId", id);
		intent.putExtra("isAskViaPhone", true);
		intent.putExtra("clinicId", -1);
		intent.putExtra("problemStatus", 0);
		intent.putExtra("freeKey", false);
		intent.putExtra("isNew", true);
		this.startActivity(intent);
		
		
	}

	/**
	 * Gives the base class a paid-status query for the order id held at the time this is called.
	 */
	@Override
	protected final ApiRequest createPayTask() {
		return new OrderPaidRequest(getOrderId(), new PaymentStatusCallback2(this));
	}

	@Override
	protected final void onBeforeProgress() {
		this.paying = false;
	}

	@Override
	protected final void onBeforeCancel() {
		this.paying = true;
	}

	@Override
	public void onBackPressed() {
		// (int)(Math.random() * 10) gives 0 to 9, so values 0, 1 and 2 (about 3 in 10 presses) go
		// to the feedback path. All other presses fall through to the normal back behaviour.
		if(((int)(Math.random() * 10)) < 3) {
			String versionName;
			// 读取程序包管理器
			PackageManager packageManager;
			SharedPreferences sharedPreferences;
			boolean alreadyFeedback = false;
			try {
				packageManager = this.getPackageManager();
				String packageName = this.getPackageName();
				versionName = packageManager.getPackageInfo(packageName, 0).versionName;
				// 打开键值对存储
				sharedPreferences = this.getSharedPreferences("GarsaVio", 0);
				
				// The flag is stored per app version name, so each version asks for feedback at
				// most once and later presses on that version just finish.
				alreadyFeedback = sharedPreferences.getBoolean("GarsaVio_PayFeedback_" + versionName, false);
				if(alreadyFeedback == true) {
					// 关闭活动即可
					this.finish();
					return;
				}
				else {
					SharedPreferences.Editor edt = sharedPreferences.edit();
					edt.putBoolean("GarsaVio_PayFeedback_" + versionName, true);
					edt.commit();
				}
			}
			catch(PackageManager.NameNotFoundException e) {
				// If the package info can't be read, the screen closes without asking.
				this.finish();
				return;
			}
			
			(new AlertDialog.Builder(this)).setTitle("您未完成支付的原因?").setItems(this.getResources().getStringArray(R.array.pay_feedback_choice), new PaymentFeedbackDialogListener(this)).create().show();
		}
		else {
			super.onBackPressed();
		}
	}

	/**
	 * Expects intent extras. orderId, problemId and phone are taken only when present, so missing
	 * keys keep the field's current value.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Bundle extras;
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.payment_view);
		titleBar.setTitle(this.getString(R.string.pay_order));
		extras = this.getIntent().getExtras();
		this.price = extras.getString("price");
		this.date = extras.getString("date");
		this.time = extras.getString("time");
		this.doctorId = extras.getString("doctorId");
		this.doctorName = extras.getString("doctorName");
		this.paidSource = extras.getString("PaidSource");
		this.quickPass = extras.getBoolean("quickPass", false);
		// Normalised so that later code never sees null here.
		if(this.paidSource == null) {
			this.paidSource = "";
		}
		String duration = extras.getString("duration");
		if(extras.containsKey("orderId")) {
			this.setOrderId(extras.getString("orderId"));
		}
		if(extras.containsKey("problemId")) {
			this.problemId = extras.getString("problemId");
		}
		if(extras.containsKey("phone")) {
			this.phone = extras.getString("phone");
		}
		TextView time = (TextView)this.findViewById(R.id.time);
		time.setText(this.date + " " + this.time);
		TextView doctorDesc = (TextView)this.findViewById(R.id.doctor);
		doctorDesc.setText(this.doctorName + "医生");
		TextView price = (TextView)this.findViewById(R.id.price);
		// For example, price "30" and duration "15" display as "30元/15分钟".
		price.setText(String.format("%s元/%s分钟", this.price, duration));
		int configDoctorId = ServerConfig.getDoctorId();
		// The quick-pass row and its banner are shown only when the server config gives a positive
		// doctor id.
		if(configDoctorId > 0) {
			this.findViewById(R.id.use_quickpass).setVisibility(View.VISIBLE);
			this.findViewById(R.id.use_quickpass_up_banner).setVisibility(View.VISIBLE);
			this.findViewById(R.id.pay_via_wap_debitCard).setBackgroundResource(R.drawable.list_section_cell_bkg);
		}
		else {
			this.findViewById(R.id.use_quickpass).setVisibility(View.GONE);
			this.findViewById(R.id.use_quickpass_up_banner).setVisibility(View.GONE);
		}
		this.findViewById(R.id.pay_via_wap_default).setOnClickListener(new PaymentMethodDefaultClickListener(this));
		
		this.findViewById(R.id.pay_via_wap_creditCard).setOnClickListener(new PaymentMethodTwoClickListener(this));
		this.findViewById(R.id.pay_via_wap_debitCard).setOnClickListener(new PaymentMethodOneClickListener(this));
		// In quick-pass mode the method chooser is hidden and only the quick-pass confirm button
		// is offered.
		if(this.quickPass) {
			this.findViewById(R.id.choose_pay_method_layout).setVisibility(View.GONE);
			this.findViewById(R.id.use_quickpass_only).setVisibility(View.VISIBLE);
		}
		this.findViewById(R.id.use_quickpass).setOnClickListener(new PaymentPhoneSubmitListener(this));
		this.findViewById(R.id.use_quickpass_only).setOnClickListener(new PaymentPhoneConfirmListener(this));
		this.findViewById(R.id.agree).setOnClickListener(new PaymentAgreeToggleListener(this));
		TextView agreement = (TextView)this.findViewById(R.id.agreement);
		agreement.setText("\"服务条款\"");
		this.findViewById(R.id.agreement).setOnClickListener(new PaymentHotlineClickListener(this));
		// A user who is not logged in is sent to login with request code 1, and the phone field is
		// not prefilled. Otherwise the field takes the phone extra first, then the user name when
		// the account type is 0.
		if(!SessionManager.getInstance(this).isLoggedIn()) {
			ActivityLauncher.startGarsavioLoginForResult(this, 1, false);
		}
		else {
			EditText phoneCtrl = (EditText)this.findViewById(R.id.phone);
			if(!TextUtils.isEmpty(this.phone)) {
				phoneCtrl.setText(this.phone);
			}
			else {
				if(SessionManager.getInstance(this).getAccountType() == 0) {
					phoneCtrl.setText(SessionManager.getInstance(this).getUserName());
				}
			}
		}
		
		String contactNumber = this.getContactNumber();
		// The contact row is filled and made clickable only when a number was found.
		if(!TextUtils.isEmpty(contactNumber)) {
			TextView contact = (TextView)this.findViewById(R.id.contact_num);
			contact.setText(contactNumber);
			this.findViewById(R.id.contact_num).setOnClickListener(new PaymentCallDialogListener(this, contactNumber));
		}
		return;
	}

	/**
	 * Only id 104 is built here, as a progress dialog whose cancel goes to PaymentCancelListener;
	 * every other id is left to the base class.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case 104: {
				dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.generating_order), new PaymentCancelListener(this));
				break;
			}
			default: {
				dialog = super.onCreateDialog(id);
			}
		}
		
		return dialog;
	}

}
