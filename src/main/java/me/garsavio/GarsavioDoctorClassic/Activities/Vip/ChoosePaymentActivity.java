/*
 * Shows price tiers for a paid problem, lets one be chosen, and sends the outcome of the payment
 * screen (request code 786) to the next screen. onCreate picks one of three paths. With no problem
 * id, it treats the problem as new, shows progress dialog 35122 and sends a ClinicNoRequest. With
 * no cached list, it hides the table and loads the tiers. Otherwise it builds rows right away from
 * the static priceList. In append mode, only tiers above the current price are listed, each
 * showing the extra amount to pay.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicNoRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SupportPriceRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.SupportPriceResult;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DateFormatUtil;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;

import org.json.JSONException;

public class ChoosePaymentActivity extends CYDoctorNetworkActivity {
	String askContent;
	String paidSource;
	String problemId;
	LinearLayout priceTable;
	/**
	 * Stays -1 in append mode, because fillPriceTable only sets it to ideaPrice when not
	 * appending.
	 */
	int selectedPrice = -1;
	private boolean isNewProblem = false;
	int clinicId = -1;
	ArrayList priceCells = new ArrayList();
	/**
	 * Static, so a list that has loaded once is shared by later instances, and onCreate skips the
	 * request when it is non-null.
	 */
	static SupportPriceResult priceList = null;

	/**
	 * Comes from the "now" extra and defaults to 0; fillPriceTable subtracts it from each tier's
	 * price for display.
	 */
	int nowPrice = 0;
	boolean isAppend = false;

	private ResponseListener priceCallback = new ChoosePaymentInfoCallback(this);
	
	/**
	 * Changes the check icon and both text styles together, so a row's look always matches its
	 * checked state.
	 */
	final void setCellChecked(View view, boolean checked) {
		if (checked) {
			((ImageView) view.findViewById(R.id.choose))
					.setImageResource(R.drawable.price_cell_checked);
			((TextView) view.findViewById(R.id.time))
					.setTextAppearance(this, R.style.TextAppearance_Larger_Black);
			((TextView) view.findViewById(R.id.price))
					.setTextAppearance(this, R.style.TextAppearance_Larger_Black);
		} else {
			((ImageView) view.findViewById(R.id.choose))
					.setImageResource(R.drawable.price_cell_unchecked);
			((TextView) view.findViewById(R.id.time))
					.setTextAppearance(this, R.style.TextAppearance_Larger_Gray);
			((TextView) view.findViewById(R.id.price))
					.setTextAppearance(this, R.style.TextAppearance_Larger_Gray);
		}
	}

	final void loadPriceList() {
		getRequestQueue().add(
				new SupportPriceRequest(new ChoosePaymentDetailCallback(this)));
	}

	/**
	 * Needs priceList and priceTable set. Rows are added on each call, and nothing is removed
	 * first.
	 */
	final void fillPriceTable() {
		priceTable.setVisibility(View.VISIBLE);

		if (!this.isAppend) {
			selectedPrice = priceList.ideaPrice;
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				"layout_inflater");
		for (int i = 0; i < priceList.priceList.size(); ++i) {
			// Example in append mode with nowPrice 20 and tiers 10, 30 and 50: tier 10 is skipped,
			// and the rows show 10元 and 30元.
			if (!this.isAppend
					|| priceList.priceList.get(i).price > nowPrice) {
				View view = inflater
						.inflate(R.layout.payment_price_cell, null, false);
				((TextView) view.findViewById(R.id.time))
						.setText(priceList.priceList.get(i).waitTimeStr);
				((TextView) view.findViewById(R.id.price))
						.setText(priceList.priceList.get(i).price
								- nowPrice + "元");
				// Only when not appending, the tier equal to ideaPrice is marked recommended and
				// starts checked, which matches selectedPrice.
				if ((priceList.priceList.get(i).price != priceList.ideaPrice)
						|| (isAppend)) {
					view.findViewById(R.id.recommend).setVisibility(View.INVISIBLE);
					setCellChecked(view, false);
				} else {
					view.findViewById(R.id.recommend).setVisibility(View.VISIBLE);
					setCellChecked(view, true);
				}
				// Row height scales with screen width in a 44:320 ratio, so a width of 720 px
				// gives 720*44/320 = 99 px.
				int cellHeight = getWindowManager().getDefaultDisplay().getWidth() * 44 / 320;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, cellHeight);
				priceTable.addView(view, params);
				// Uses the index in the full list, so the bottom drawable goes only to the row for
				// the list's last tier; other rows get white on even indexes and blue on odd ones.
				if (i == priceList.priceList.size() - 1) {
					if (i % 2 == 0)
						view.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.price_cell_bottom_white));
					else
						view.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.price_cell_bottom_blue));
				} else if (i % 2 == 0) {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.price_cell_middle_white));
				} else {
					view.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.price_cell_middle_blue));
				}
				priceCells.add(view);
				int prc = priceList.priceList.get(i).price;
				// The listener gets the tier's full price, not the difference shown in the row.
				view.setOnClickListener(new PaymentTypeClickListener(this, prc));
			}
		}
	}
	
	/**
	 * Same pattern as the similar-problem hint: an empty string on a JSON error leaves the
	 * layout's default info text.
	 */
	private String getRefundHint() {
		String hintStr = "";
		try {
			DailyRequestManager.getInstance(this);
			hintStr = DailyRequestManager.getDailyRequest().getString("after_24_hours_refund_hint");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hintStr;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code goes to the base class.
		if (requestCode == 786) {
			// For a new problem, RESULT_OK opens the paid problem with status 7. It uses the
			// launcher when there is no askContent, or an explicit intent that carries the
			// content. Any other result opens the unpaid or with-content screen instead.
			if (isNewProblem) {
				if (resultCode == Activity.RESULT_OK) {
					if (TextUtils.isEmpty(askContent)) {
						ActivityLauncher.startPaidProblemWithStatus(this, problemId, clinicId, 7, true);
					} else {
						Intent localIntent = new Intent(this, AskDoctorPaidProblemActivity.class);
						localIntent.putExtra("problemId", problemId);
						localIntent.putExtra("clinicId", clinicId);
						localIntent.putExtra("askContent", askContent);
						localIntent.putExtra("problemStatus", 7);
						localIntent.putExtra("freeKey", false);
						localIntent.putExtra("isNew", true);
						localIntent.putExtra("isQuota", false);
						startActivity(localIntent);
					}
				} else if (TextUtils.isEmpty(askContent))
					ActivityLauncher.startPaidProblemUnpaid(this, problemId, clinicId);
				else {
					ActivityLauncher.startPaidProblemWithContent(this, problemId, clinicId, askContent);
				}
			}
			else{
				// An existing problem passes the payment result code back to its caller unchanged.
				setResult(resultCode);
			}
			finish();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Logs a "cancel" choice with the append flag and clinic before leaving.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("price", "cancel");
		map.put("isAppend", "" + isAppend);
		map.put("clinic", "" + clinicId);
		FlurryAgent.logEvent("ChoosePayment", map);

		// A new problem closes directly, bypassing the base class's back handling.
		if (isNewProblem) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.choose_payment_view);

		// Extras must be present; every key except "problem" and "PaidSource" is read only after a
		// containsKey check.
		Bundle localBundle = getIntent().getExtras();

		if (localBundle.containsKey("append"))
			isAppend = localBundle.getBoolean("append");
		else {
			isAppend = false;
		}

		if (localBundle.containsKey("now")) {
			nowPrice = localBundle.getInt("now");
		}

		problemId = localBundle.getString("problem");

		if (localBundle.containsKey("clinic")) {
			clinicId = localBundle.getInt("clinic");
		}
		paidSource = localBundle.getString("PaidSource");

		if (localBundle.containsKey("askContent")) {
			askContent = localBundle.getString("askContent");
		}
		// Made non-null so later code never sees null for it.
		if (paidSource == null) {
			paidSource = "";
		}

		if (!isAppend) {
			findViewById(R.id.append_part).setVisibility(View.GONE);
		} else {
			((TextView) findViewById(R.id.now_price)).setText("" + nowPrice);
			((TextView) findViewById(R.id.offer_price)).setText("追加出价");
		}

		priceTable = (LinearLayout) findViewById(R.id.price_table);

		titleBar.setTitle("自由出价");
		String infoString = getRefundHint();
		if(infoString.length()!=0){
			((TextView) findViewById(R.id.info)).setText(infoString);
		}
		
		Map<String, String> stats = new HashMap<String, String>();
		long currentTimeMillis = System.currentTimeMillis();
		Date date = new Date(currentTimeMillis);
		stats.put("SystemTime", DateFormatUtil.format(date));
		FlurryAgent.logEvent("ChoosePayment", stats);
		// A missing "problem" extra is what marks the flow as a new problem.
		if (problemId == null) {

			this.isNewProblem = true;
			showDialog(35122);
			ClinicNoRequest request = new ClinicNoRequest(clinicId, "",
					priceCallback);
			getRequestQueue().add(request);
		} else if (priceList == null) {
			((LinearLayout) findViewById(R.id.price_table))
					.setVisibility(View.GONE);
			showDialog(35122);
			loadPriceList();
		} else {
			fillPriceTable();
		}
		findViewById(R.id.goto_pay).setOnClickListener(new ChoosePaymentClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int dialogID) {
		// Only dialog 35122 is built here; its cancel listener also gets this activity.
		switch (dialogID) {
		case 35122:
			return DialogFactory.createProgressDialog(this,
					getString(R.string.loading),
					new ChoosePaymentCancelListener(this));
		}
		return super.onCreateDialog(dialogID);
	}

}
