/*
 * Shows a doctor's rating summary and patient remarks, all read from the launching Intent's
 * extras, and offers ask and phone-consult buttons at the bottom. onCreate fills the header, sizes
 * the five star-distribution bars from the star_list JSON, then calls showComments, which uses
 * parseComments to inflate one row per remark. The ask and phone prices decide whether each bottom
 * button is clickable and what its price label shows. When askViaPhone or quickPass is set and the
 * phone price is positive, showConsultDialog parses the clinic hours and opens the time dialog.
 * startAsk and onActivityResult link the ask flow to registration, and request code 4 starts
 * payment with the fields stored by setConsultArgs.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorActivity;
import me.garsavio.GarsavioDoctorClassic.dialogs.ClinicConsultInfo;
import me.garsavio.GarsavioDoctorClassic.dialogs.DoctorTimeDialog;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicDayInfo;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicTimeSlot;
import me.garsavio.GarsavioDoctorClassic.api.request.Remark;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.View.IntroView;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClinicDoctorCommentDetailActivity extends CYDoctorActivity {

	LinearLayout doctorInfoArea;
	Intent intent;
	ScrollView scrollView;
	private boolean askViaPhone;
	private boolean quickPass;
	private LinearLayout commentsContainer;
	private LayoutInflater layoutInflater;
	private String doctorId;
	private String doctorName;
	private String imageUrl;
	private String proPrice;
	private String clinicNo;
	private String doctorTitle;
	private String clinicName;
	/**
	 * Remark objects from parseComments; null when remark_list failed to parse, so readers must
	 * check for null before size().
	 */
	ArrayList comments;
	/**
	 * Set to false only when the matching price extra is negative; otherwise they keep their
	 * initial true.
	 */
	boolean askEnabled = true;
	boolean phoneEnabled = true;
	/**
	 * Nav bar height plus doctor info area height plus 20dp, handed to DoctorTimeDialog; computed
	 * at the end of onCreate, before the dialog can open.
	 */
	private int contentHeight;

	/**
	 * 初始化视图
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.doctor_comment_detail_view);

		((LinearLayout) findViewById(R.id.bottom_bar))
				.setBackgroundColor(Color.argb(150, 15, 15, 15));

		doctorInfoArea = ((LinearLayout) findViewById(R.id.doctor_info_area));

		titleBar.setTitle("评价详情 ");

		intent = getIntent();

		// Either flag makes onCreate open the phone-consult dialog at the end, or show a toast
		// when phone consulting is unavailable.
		askViaPhone = intent.getBooleanExtra("askViaPhone", false);
		quickPass = intent.getBooleanExtra("quickPass", false);

		commentsContainer = (LinearLayout) findViewById(R.id.layout_comment_details);
		scrollView = (ScrollView) findViewById(R.id.doctor_scroll);
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		WebImageView img = (WebImageView) doctorInfoArea.findViewById(R.id.portrait);
		// The old bitmap is cleared so nothing stale shows while the loader fetches the new URL.
		img.setImageBitmap(null);
		img.setUrl(intent.getStringExtra("image_url"));

		ImageLoader.getInstance(this).display(img);

		((TextView) doctorInfoArea.findViewById(R.id.doctor_name)).setText(intent
				.getStringExtra("doctor_name"));

		((TextView) doctorInfoArea.findViewById(R.id.doctor_title)).setText(intent
				.getStringExtra("doctor_title"));

		((TextView) doctorInfoArea.findViewById(R.id.text_mark)).setText(intent
				.getDoubleExtra("star", 0.0)
				+ "");

		((TextView) doctorInfoArea.findViewById(R.id.text_total_assess)).setText(intent
				.getIntExtra("assess_num", 0) + "份评价");

		// Overall rating for the header; each per-star row below gets its own IntroView.
		IntroView introView = new IntroView(findViewById(R.id.layout_stars));
		introView.setRating(intent.getDoubleExtra("star", 0.0));

		// Index k holds the row for k+1 stars, so a star_in_starList value of 1 to 5 maps to index
		// value-1.
		ArrayList starsLayoutList = new ArrayList();
		starsLayoutList.add((LinearLayout) doctorInfoArea.findViewById(R.id.star1));
		starsLayoutList.add((LinearLayout) doctorInfoArea.findViewById(R.id.star2));
		starsLayoutList.add((LinearLayout) doctorInfoArea.findViewById(R.id.star3));
		starsLayoutList.add((LinearLayout) doctorInfoArea.findViewById(R.id.star4));
		starsLayoutList.add((LinearLayout) doctorInfoArea.findViewById(R.id.star5));

		JSONArray subBarsArray = null;

		// Widest bar-minus-count width over all rows; the second loop scales every bar against it,
		// so the first loop must finish first.
		int maxWidth = 0;
		try {
			subBarsArray = new JSONArray(intent.getStringExtra("star_list"));
			JSONObject jsonSubObj = null;
			for (int i = 0; i < subBarsArray.length(); i++) {
				jsonSubObj = subBarsArray.getJSONObject(i);
				LinearLayout stars = (LinearLayout) starsLayoutList
						.get(((int) jsonSubObj
								.getDouble("star_in_starList")) - 1);
				IntroView stars_intro = new IntroView(stars);
				stars_intro.setRating(jsonSubObj.getDouble("star_in_starList"));

				int num = jsonSubObj.getInt("number_in_starList");
				TextView starsNumTV = (TextView) stars
						.findViewById(R.id.text_stars);
				ImageView starsBar = ((ImageView) stars
						.findViewById(R.id.bar_stars));
				// measure(0, 0) asks for the natural size with an unspecified spec, since the
				// views have not been laid out yet.
				starsNumTV.measure(0, 0);
				starsBar.measure(0, 0);
				starsNumTV.setText(num + "");
				maxWidth = Math.max(maxWidth, (starsBar.getMeasuredWidth() - starsNumTV
						.getMeasuredWidth()));

			}
			for (int i = 0; i < subBarsArray.length(); i++) {
				jsonSubObj = subBarsArray.getJSONObject(i);
				// Each bar's width is its share of all ratings times maxWidth, e.g. 10 of 40
				// ratings with maxWidth 200 gives 50px; with 0 ratings the bar is hidden instead,
				// which also avoids dividing by zero.
				int totalNum = intent.getIntExtra("assess_num", 0);
				double starsNum = jsonSubObj.getDouble("star_in_starList");
				if (totalNum == 0) {
					LinearLayout stars = (LinearLayout) starsLayoutList
							.get((int) starsNum - 1);
					stars.findViewById(R.id.bar_stars).setVisibility(View.GONE);
				} else {
					LinearLayout stars = (LinearLayout) starsLayoutList
							.get((int) starsNum - 1);
					ImageView starBarImg = (ImageView) stars
							.findViewById(R.id.bar_stars).findViewById(
									R.id.bar_stars);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) starBarImg
							.getLayoutParams();
					params.width = ((int) (((double) jsonSubObj
							.getInt("number_in_starList") / totalNum) * maxWidth));
					// Weight 0 makes the LinearLayout use the explicit width rather than share
					// leftover space.
					params.weight = 0;
					starBarImg.setLayoutParams(params);
					
				}

			}

		} catch (JSONException e1) {

			// A bad or missing entry stops both loops where it failed; rows not yet reached keep
			// their layout defaults and onCreate carries on.
			e1.printStackTrace();
		}

		showComments();

		LinearLayout bottom_bar = (LinearLayout) findViewById(R.id.bottom_bar);
		((TextView) bottom_bar.findViewById(R.id.text_left_big)).setText("向TA提问");
		((TextView) bottom_bar.findViewById(R.id.text_right_big)).setText("电话咨询");

		// A negative price greys out the button and makes it unclickable; 0 shows the free label;
		// any other value shows its absolute amount, so -30 gives a disabled button labelled
		// (30元).
		int proPrice = intent.getIntExtra("pro_price", 0);
		if (proPrice < 0) {
			askEnabled = false;
			bottom_bar.findViewById(R.id.button_left).setBackgroundResource(
					R.drawable.clinic_bt_gray_bkg);
			bottom_bar.findViewById(R.id.button_left).setClickable(false);
		}
		if (proPrice == 0) {
			((TextView) bottom_bar.findViewById(R.id.text_left_small))
					.setText("免费");
		} else {
			((TextView) bottom_bar.findViewById(R.id.text_left_small))
					.setText("(" + Math.abs(proPrice) + "元)");
		}

		// Same sign rules as the ask price, applied to the phone button.
		int telPrice = intent.getIntExtra("tel_price", 0);
		if (telPrice < 0) {
			phoneEnabled = false;
			bottom_bar.findViewById(R.id.button_right).setBackgroundResource(
					R.drawable.clinic_bt_gray_bkg);
			bottom_bar.findViewById(R.id.button_right).setClickable(false);

		}
		if (telPrice == 0) {
			((TextView) bottom_bar.findViewById(R.id.text_right_small))
					.setText("免费");
		} else {
			((TextView) bottom_bar.findViewById(R.id.text_right_small))
					.setText("(" + Math.abs(telPrice) + "元)");
		}

		bottom_bar.findViewById(R.id.button_left).setOnTouchListener(
				new ClinicDoctorCommentTouchListener(this));

		bottom_bar.findViewById(R.id.button_left).setOnClickListener(
				new ClinicDoctorCommentClickListener(this));

		bottom_bar.findViewById(R.id.button_right).setOnTouchListener(
				new ClinicDoctorDetailTouchListener(this));

		bottom_bar.findViewById(R.id.button_right).setOnClickListener(
				new ClinicDoctorCommentSubmitListener(this));

		this.titleBar.getNavigatorBar().measure(0, 0);
		this.doctorInfoArea.measure(0, 0);

		// The 20dp margin is converted to pixels by screen density, e.g. 40px at density 2.
		this.contentHeight = (this.titleBar.getNavigatorBar().getMeasuredHeight()
				+ this.doctorInfoArea.getMeasuredHeight() + ((int) (20.0F * getResources()
				.getDisplayMetrics().density)));

		// The dialog opens only for a positive phone price; a zero or negative price shows a toast
		// instead, naming the doctor when a name was passed.
		if (this.askViaPhone || this.quickPass) {
			if (telPrice > 0) {
				showConsultDialog();
				// comments is null when remark_list fails to parse, which counts as no comments.
				ClinicHomeActivity.scrollToBottom(this.scrollView,
						this.comments == null ? 0 : this.comments.size());
			} else if (TextUtils.isEmpty(intent.getStringExtra("doctor_name"))) {
				Toast.makeText(this, "医生太忙了，试试咨询其他医生吧~",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						this,
						intent.getStringExtra("doctor_name") + "医生太忙了，试试咨询其他医生吧~",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * 在comments列表中为每条评价设立view
	 */
	private void showComments() {
		// Stored in the field so onCreate can pass the remark count to scrollToBottom afterwards.
		comments = parseComments();

		// A failed parse and an empty list both show the no-comment placeholder.
		if (comments == null || comments.size() == 0) {
			findViewById(R.id.no_comment).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.no_comment).setVisibility(View.GONE);
			for (int i = 0; i < comments.size(); i++) {
				// 新建LinearLayout的布局，item为doctor_comment_item
				LinearLayout commentItem = (LinearLayout) layoutInflater
						.inflate(R.layout.doctor_comment_item, null);
				((TextView) commentItem.findViewById(R.id.text_comment))
						.setText(((Remark) comments.get(i)).remark);
				((TextView) commentItem.findViewById(R.id.text_time))
						.setText(((Remark) comments.get(i)).time);
				// Each row's stars show that remark's own rating.
				new IntroView(commentItem).setRating(((Remark) comments.get(i)).star);
				// 把新建的布局添加进linearlayout里面
				commentsContainer.addView(commentItem);
			}
		}
	}

	/**
	 * 将Activity的Intent中remark_list字段解析成ArrayList<Remark>，解析失败时返回null
	 */
	private ArrayList parseComments() {
		// Any missing key or malformed entry discards the whole list and returns null, not just
		// that entry.
		ArrayList comments = new ArrayList();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(intent.getStringExtra("remark_list"));
			JSONObject jsonObject = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				Remark comment = new Remark();
				comment.id = jsonObject.getInt("id");
				comment.remark = jsonObject.getString("remark");
				comment.star = jsonObject.getDouble("star");
				comment.time = jsonObject.getString("time");
				comments.add(comment);
			}
		} catch (JSONException e) {
			comments = null;
			e.printStackTrace();
		}

		return comments;
	}

	/**
	 * 显示电话健康咨询对话框
	 */
	final void showConsultDialog() {
		ClinicConsultInfo consultInfo = new ClinicConsultInfo();
		// 解析时间列表
		ArrayList dayList = new ArrayList();
		try {
			JSONArray array = new JSONArray(intent.getStringExtra("clinic_hour"));
			JSONObject object = null;
			// 为array中的每个日期创建一个对象并添加入list中
			for (int i = 0; i < array.length(); i++) {
				object = array.getJSONObject(i);
				// 初始化ClinicDayInfo对象
				ClinicDayInfo dayInfo = new ClinicDayInfo();
				dayInfo.date = object.getString("date");
				dayInfo.weekday = object.getString("weekday");
				dayInfo.dateStr = object.getString("dateStr");
				dayInfo.timeSlots = new ArrayList();
				// 解析对应时间的可预约状态
				JSONArray timeArray = object.getJSONArray("time_array");
				for (int j = 0; j < timeArray.length(); j++) {
					JSONObject timeObj = timeArray.getJSONObject(j);
					ClinicTimeSlot timeOption = new ClinicTimeSlot();
					timeOption.available = timeObj.getBoolean("available");
					timeOption.time = timeObj.getString("time");
					dayInfo.timeSlots.add(timeOption);
				}
				dayList.add(dayInfo);
			}
		} catch (JSONException e) {
			// On a parse failure the dialog still opens, holding the days parsed before the error.
			Toast.makeText(this, "读取列表失败", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

		consultInfo.days = dayList;
		consultInfo.doctorName = intent.getStringExtra("doctor_name");
		consultInfo.doctorId = intent.getStringExtra("doctor_id");
		consultInfo.duration = intent.getStringExtra("duration");
		// Here a missing tel_price defaults to 60, unlike the 0 default in onCreate; the value is
		// passed as a string.
		consultInfo.telPrice = intent.getIntExtra("tel_price", 60) + "";
		consultInfo.costText = intent.getStringExtra("coxt_text");

		// contentHeight must already be set, which holds because onCreate computes it before
		// calling this method.
		DoctorTimeDialog monthDialog = new DoctorTimeDialog(this, consultInfo,
				this.contentHeight, this.quickPass, false);

		monthDialog.show().show();
	}

	/**
	 * Stores the fields read only by the request-code-4 branch of onActivityResult; until this is
	 * called, that branch passes nulls to startPayment.
	 */
	public final void setConsultArgs(String doctorId, String doctorName,
			String portraitUrl, String textPrice, String clinicNo,
			String doctorTitle, String clinicName) {
		this.doctorId = doctorId;
		this.doctorName = doctorName;
		this.imageUrl = portraitUrl;
		this.proPrice = textPrice;
		this.clinicNo = clinicNo;
		this.doctorTitle = doctorTitle;
		this.clinicName = clinicName;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 3 is the register request started by startAsk, so a successful login retries the ask.
		if ((requestCode == 3) && (resultCode == RESULT_OK)) {
			FlurryAgent.logEvent("actionAskChoosedDoctor");
			startAsk();
		} else if ((requestCode == 4) && (resultCode == RESULT_OK)) {
			ActivityLauncher.startPayment(this, this.doctorId,
					this.doctorName, this.imageUrl, this.proPrice,
					this.clinicNo, this.doctorTitle, this.clinicName,
					"DoctorHomeAskedViaPhone", this.quickPass);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * When logged in, opens the paid ask screen from the Intent extras, where missing pro_price
	 * and clinic_no become -1; otherwise starts registration with code 3, and onActivityResult
	 * calls this method again on success.
	 */
	final void startAsk() {
		SessionManager session = SessionManager.getInstance(this);
		if (session.isLoggedIn())
			ActivityLauncher.startAskChoosedDocPay(this,
					intent.getStringExtra("doctor_id"),
					intent.getStringExtra("doctor_name"),
					intent.getStringExtra("image_url"),
					intent.getIntExtra("pro_price", -1),
					intent.getIntExtra("clinic_no", -1),
					"DoctorHomeAskedViaTextAndPic");
		else
			ActivityLauncher.startRegisterForResult(this, 3);
	}

}
