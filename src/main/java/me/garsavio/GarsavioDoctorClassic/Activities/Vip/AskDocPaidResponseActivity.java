/*
 * Confirms that a question was submitted and offers follow-ups: a related channel, related info, a
 * pay button and a message about the ask limit. onCreate reads each optional extra only when
 * present, defaulting channelType to "d". Channel subscription runs through the SubscribeListener
 * callback: types other than "d" need the three dates packed into JSON, and the request then goes
 * out with the subscription progress dialog showing.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Subscription.SubscribeListener;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ChannelSubscribeRequest;
import me.garsavio.GarsavioDoctorClassic.dialogs.BirthDateDialog;
import me.garsavio.GarsavioDoctorClassic.dialogs.PaymentDialog;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问提交成功页
 */
public class AskDocPaidResponseActivity extends CYDoctorNetworkActivity implements SubscribeListener{
	@Override
	public final void subscribe(String subscriptionType, String infoBirthDate,
			String infoMensesDate, String infoConfinementDate) {
		// Type "d" sends an empty info string. Any other type must produce non-empty JSON or the
		// subscription is refused with a toast.
		String mDatainfoString = "";
		if (!subscriptionType.equals("d")) {
			mDatainfoString = buildDateInfo(infoBirthDate, infoMensesDate,
					infoConfinementDate);
			if (TextUtils.isEmpty(mDatainfoString)) {
				Toast.makeText(this, "订阅失败", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		showDialog(DIALOG_SUBSCRIPTION_PROGRESS);
		// Uses the channelId read in onCreate and reports to PaidFallbackListener.
		getRequestManager().add(
				new ChannelSubscribeRequest(this.channelId, mDatainfoString,
						1, new PaidFallbackListener(this)));
	}

	static final String EXTRA_KEY_NAME_PROBLEMID = "problemId";// 问题ID
	static final String EXTRA_KEY_NAME_CHANNELID = "info_channel_id";
	static final String EXTRA_KEY_NAME_CHANNELTYPE = "info_channel_type";
	static final String EXTRA_KEY_NAME_CHANNELNAME = "info_channel_name";
	static final String EXTRA_KEY_NAME_CHANNELSUBTYPE = "info_channel_sub_type";
	static final String EXTRA_KEY_NAME_PRICE = "price";
	static final String EXTRA_KEY_NAME_STATUS = "status";
	static final String EXTRA_KEY_NAME_CHOOSED_DOC = "isChoosedDoc";// 是否选择好医生
	static final String EXTRA_KEY_NAME_EXCEED_LIMIT_STRING = "exceed_limit_string";
	static final String EXTRA_KEY_NAME_RESULT = "result";
	int channelId;
	String channelType;
	String channelSubType;
	String channelName;
	String problemId;// 求助问题的ID
	private int price;
	private String exceedLimitString;
	private String result;
	private int status;
	
	
	/**
	 * Read from the intent's "isChoosedDoc" extra when present.
	 */
	private boolean isChoosedDoc = false;// 是否选择好了医生

	static final int DIALOG_BIRTHDATE = 1;
	static final int DIALOG_PAYMENT = 2;
	/**
	 * Dialog ids used by onCreateDialog. The subscription progress id is shared by subscribe and
	 * subscribeChannel.
	 */
	static final int DIALOG_SUBSCRIPTION_PROGRESS = 12309;


	/**
	 * Packs the three dates under fixed keys into a JSON string. It returns "" only if
	 * JSONException is thrown, which is the case subscribe treats as failure.
	 */
	private static String buildDateInfo(String infoBirthDate, String infoMensesDate,
			String infoConfinementDate) {
		JSONObject jsonObj = new JSONObject();
		String json = "";
		try {
			jsonObj.put("confinement_date", infoConfinementDate);
			jsonObj.put("menses_date", infoMensesDate);
			jsonObj.put("child_birth_date", infoBirthDate);
			json = jsonObj.toString();
		} catch (JSONException e) {
		}

		return json;
	}

	// 不带日期信息订阅频道
	static void subscribeChannel(AskDocPaidResponseActivity activity, int channelId) {
		// Same request as subscribe but with an empty info string, reporting to PaidCheckListener.
		activity.showDialog(DIALOG_SUBSCRIPTION_PROGRESS);
		activity.getRequestManager().add(
				new ChannelSubscribeRequest(channelId, "", 1,
						new PaidCheckListener(activity)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// RESULT_OK (-1) for request 786 hides the pay button. Everything else goes to the
		// superclass.
		if (resultCode == -1 && requestCode == 786) {
			TextView payButton = (TextView) findViewById(R.id.pay);
			payButton.setVisibility(View.GONE);
		} else {
			super.onActivityResult(requestCode, resultCode, intent);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_doc_pay_finish_view);

		// 获得 Caller Activity 传过来的值
		try {
			Bundle extras = getIntent().getExtras();
	
			problemId = extras.getString(EXTRA_KEY_NAME_PROBLEMID);
			// Each field keeps its default unless its key exists: price, status and channelId stay
			// 0, and the strings stay null.
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_PRICE)) {
				price = extras.getInt(EXTRA_KEY_NAME_PRICE);

			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_STATUS)) {
				status = extras.getInt(EXTRA_KEY_NAME_STATUS);
			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_CHOOSED_DOC)) {
				isChoosedDoc = extras.getBoolean(EXTRA_KEY_NAME_CHOOSED_DOC);
			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_CHANNELID)) {
				channelId = extras.getInt(EXTRA_KEY_NAME_CHANNELID);
			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_CHANNELNAME)) {
				channelName = extras.getString(EXTRA_KEY_NAME_CHANNELNAME);
			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_CHANNELTYPE)) {
				channelType = extras.getString(EXTRA_KEY_NAME_CHANNELTYPE);
			} else {
				// With no type given, the channel counts as "d", the type that subscribes without
				// dates.
				channelType = "d";
			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_EXCEED_LIMIT_STRING)) {
				exceedLimitString = extras.getString(EXTRA_KEY_NAME_EXCEED_LIMIT_STRING);
			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_RESULT)) {
				result = extras.getString(EXTRA_KEY_NAME_RESULT);
			}
			if (extras != null && extras.containsKey(EXTRA_KEY_NAME_CHANNELSUBTYPE)) {
				channelSubType = extras.getString(EXTRA_KEY_NAME_CHANNELSUBTYPE);
			}
		} catch (Exception localException) {
			finish();
		}
		titleBar.setTitle("提交成功");
		TextView payTV = (TextView) findViewById(R.id.pay);
		TextView relatedPageTV = (TextView) findViewById(R.id.related_info);
		TextView relatedChannelTV = (TextView) findViewById(R.id.related_channel);
		// channelId有效时显示相关频道
		if (channelId != -1 ){
			relatedChannelTV.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(channelName)) {
				relatedChannelTV.setText(channelName);
				Map<String, String> params = new HashMap<String, String>();
				params.put("from", "AskCompletePage");
				params.put("title", channelName);
				FlurryAgent.logEvent("ShowRecommendedFeed",
						params);
			}
		}
		relatedChannelTV.setOnClickListener(new RecommendClickListener(this));
		
		relatedPageTV.setOnClickListener(new PaidOpenClickListener(this));
		findViewById(R.id.corner).setOnClickListener(
				new PaidResponseClickListener(this));

		// The pay button appears only for a free question (price 0) whose limit message contains
		// "5次".
		if (price == 0
				&& !TextUtils.isEmpty(exceedLimitString)
				&& exceedLimitString.contains("5次")) {
			payTV.setVisibility(View.VISIBLE);
		}
		payTV.setOnClickListener(new PaidResponseSendListener(this));

		((TextView) findViewById(R.id.exceed_limit_text))
				.setVisibility(View.VISIBLE);

		// The limit text prefers exceedLimitString, falls back to result, and otherwise keeps the
		// layout's own text.
		if (!TextUtils.isEmpty(exceedLimitString))
			((TextView) findViewById(R.id.exceed_limit_text))
					.setText(exceedLimitString);
		else if (!TextUtils.isEmpty(result))
			((TextView) findViewById(R.id.exceed_limit_text)).setText(result);
	}



	private static final int CPS_RATE_1 = 50;
	private static final int CPS_RATE_2 = 18;
	private static final int CPS_RATE_3 = 12;
	private static final int CPS_RATE_4 = 6;

	/**
	 * Parallel arrays of four entries each: cpsRates[i], periods[i], the view id prices[i] and
	 * discounts[i] describe the same option.
	 */
	final int cpsRates[] = { CPS_RATE_1, CPS_RATE_2, CPS_RATE_3, CPS_RATE_4 };
	final int periods[] = { 1, 2, 3, 6 };
	private final int prices[] = { R.id.support_price_1, R.id.support_price_2,
			R.id.support_price_3, R.id.support_price_4 };

	final float discounts[] = { 100.0F, 95F, 85F, 80F };

	@Override
	protected Dialog onCreateDialog(int _id) {
		Dialog dialog = null;
		// Each dialog id builds a new dialog. Unknown ids go to the superclass.
		switch (_id) {
		case DIALOG_BIRTHDATE:
			dialog = new BirthDateDialog(this, this, null)
					.createDialog();
			break;
		case DIALOG_PAYMENT:
			dialog = new PaymentDialog(this, this, null,
					null).show2(); // 生成新的支付对话框
			break;
		case DIALOG_SUBSCRIPTION_PROGRESS:
			dialog = DialogFactory.createProgressDialog(this, 
					getString(R.string.add_subscription), new PaidResponseCancelListener(this));
			break;
		default:
			dialog = super.onCreateDialog(_id);
		}
		return dialog;
	}
	

}
