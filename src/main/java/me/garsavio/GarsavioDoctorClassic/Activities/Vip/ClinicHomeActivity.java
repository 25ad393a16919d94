/*
 * Shows one doctor's profile, sample questions and prices, and lets the user ask a question, book
 * a phone consult, or collect or uncollect the doctor. onCreate reads doctorId and the askViaPhone
 * and quickPass flags from the extras, sets the collect button from PrefStore, shows progress
 * dialog 4 and sends DoctorDetailRequest2. showDoctorDetail then fills the views from doctorInfo,
 * so doctorInfo must be set before it runs. Collecting and cancelling send requests when logged in
 * and otherwise call onCollected or onCollectCancelled directly; both update PrefStore and swap
 * the title button. onCreateDialog builds dialogs 4 to 7, and onActivityResult uses request codes
 * 3 and 4 to resume asking and payment.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.View.IntroView;
import me.garsavio.GarsavioDoctorClassic.View.WebImageView;
import me.garsavio.GarsavioDoctorClassic.adapter.DoctorProfile;
import me.garsavio.GarsavioDoctorClassic.dialogs.ClinicConsultInfo;
import me.garsavio.GarsavioDoctorClassic.dialogs.DoctorTimeDialog;
import me.garsavio.GarsavioDoctorClassic.e.ImageLoader;
import me.garsavio.GarsavioDoctorClassic.api.request.ClassicProItem;
import me.garsavio.GarsavioDoctorClassic.api.request.FavorDeleteRequest;
import me.garsavio.GarsavioDoctorClassic.network.api.CollectDoctorsRequest;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetail;
import me.garsavio.GarsavioDoctorClassic.api.request.DoctorDetailRequest2;
import me.garsavio.GarsavioDoctorClassic.session.SessionManager;
import me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher;
import me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory;
import me.garsavio.GarsavioDoctorClassic.navigation.PrefStore;

public class ClinicHomeActivity extends CYDoctorNetworkActivity {
	LinearLayout bottomBar;
	/**
	 * Pixel height computed in showDoctorDetail and passed to the phone-consult time dialog.
	 */
	int bottomOffset;
	LinearLayout doctorInfoArea;
	DoctorDetail doctorInfo;
	String doctorId;
	String doctorName;
	Bundle extras;
	private LinearLayout problemContainer;
	ScrollView scrollView;
	private LayoutInflater inflater;
	private String toastMessage;
	/**
	 * Payment parameters stored by setPhoneAskParams and passed to startPayment when request code
	 * 4 returns OK.
	 */
	private String pendingName;
	private String pendingTitle;
	private String pendingHospital;
	private String pendingDepartment;
	private String pendingPrice;
	private String pendingPhoto;
	private String pendingExtra;
	/**
	 * Read from the extras; either one makes showDoctorDetail try to open the phone-consult dialog
	 * once details are shown.
	 */
	boolean askViaPhone = false;
	boolean quickPass = false;
	/**
	 * Set to false in showDoctorDetail when the matching price is negative.
	 */
	boolean leftButtonEnabled = true;
	boolean rightButtonEnabled = true;
	
	/**
	 * Flings with a negative velocity of bottom*5 + offset*100 + 1000. For example, a view bottom
	 * of 800 and 3 problems give fling(-5300). showDoctorDetail passes the classic-problem count
	 * as offset.
	 */
	public static void scrollToBottom(ScrollView scrollView, int offset) {
		int move = - (int)(scrollView.getBottom() * 5.0 + offset * 100 + 1000.0);
		scrollView.fling(move);
	}

	/**
	 * Logged in, it sends a FavorDeleteRequest for this doctor with the "collectDoctor" string.
	 * Logged out, it removes the doctor only from the local PrefStore through onCollectCancelled.
	 */
	static void cancelCollect(ClinicHomeActivity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			activity.getScheduler().sendOperation(new FavorDeleteRequest(activity.doctorId, "collectDoctor",
					new ClinicHomeCancelCollectCallback(activity)));
		} else {
			activity.onCollectCancelled();
		}
	}

	/**
	 * Needs doctorInfo loaded, because its name, image, price and clinic number go to the paid-ask
	 * screen. Logged out, it starts login with request code 3, and onActivityResult calls it
	 * again.
	 */
	final void askDoctor() {
		if (SessionManager.getInstance(this).isLoggedIn()) {
			HashMap map = new HashMap();
			map.put("from", "doctor");
			map.put("doctor_name", this.doctorName);
			FlurryAgent.logEvent("ClickAsk", map);

			ActivityLauncher.startAskChoosedDocPay(this, doctorId, doctorInfo.name, doctorInfo.image, doctorInfo.proPrice, doctorInfo.clinicNo, "PayFromDoctor");
		} else {
			ActivityLauncher.startGarsavioLoginForResult(this, 3, false);
		}
	}

	/**
	 * Logged in, it sends CollectDoctorsRequest with a one-element list holding doctorId and the
	 * value 1. Logged out, it records the collect locally through onCollected.
	 */
	static void collectDoctor(ClinicHomeActivity activity) {
		if (SessionManager.getInstance(activity).isLoggedIn()) {
			ArrayList list = new ArrayList();
			list.add(activity.doctorId);
			activity.getScheduler().sendOperation(new CollectDoctorsRequest(list, 1, new ClinicHomeCollectCallback(activity)));
		} else {
			activity.onCollected();
		}
	}

	/**
	 * Rebuilds the sample-problem list: it clears the container, then inflates one row per
	 * classicPros entry with rating, a "Q:"-prefixed question, the answer and the time, plus a
	 * click listener carrying that entry's proId.
	 */
	final void showProblems() {
		problemContainer.removeAllViews();
		
		for (int i = 0; i < doctorInfo.classicPros.size(); i ++) {
			View view = inflater.inflate(R.layout.clinic_doctor_classic_problem_item, null);
			IntroView intro = new IntroView(view);
			intro.setRating(((ClassicProItem)doctorInfo.classicPros.get(i)).star);
			((TextView)view.findViewById(R.id.text_question)).setText("Q:" + ((ClassicProItem)doctorInfo.classicPros.get(i)).question);
			((TextView)view.findViewById(R.id.text_answer)).setText(((ClassicProItem)doctorInfo.classicPros.get(i)).answer);
			((TextView)view.findViewById(R.id.text_time)).setText(((ClassicProItem)doctorInfo.classicPros.get(i)).time);
			problemContainer.addView(view);
			
			int problemId = ((ClassicProItem)doctorInfo.classicPros.get(i)).proId;
			view.setOnClickListener(new ClinicHomeDoctorClickListener(this, problemId));
		}
	}

	/**
	 * Drops the doctor from PrefStore, closes progress dialog 7 and turns the title button back
	 * into a collect button.
	 */
	final void onCollectCancelled() {
		new PrefStore(this).removeCollectDoctor(doctorId);

		dismissDialog(7);
		Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("收藏", new ClinicHomeRetryClick(this));
	}

	/**
	 * Stores the doctor under the name and id from the extras in PrefStore, closes progress dialog
	 * 6 and turns the title button into a cancel button.
	 */
	final void onCollected() {
		toastMessage = getString(R.string.collect_success);
		new PrefStore(this).addCollectDoctor(extras.getString("doctorName"), extras.getString("doctorId"));

		dismissDialog(6);
		Toast.makeText(this, toastMessage, Toast.LENGTH_SHORT).show();
		titleBar.setRightButton("取消收藏", new ClinicHomeCallListener(this));
	}

	/**
	 * Fills the profile from doctorInfo. item carries clinic_no, clinic_name, doctorId and
	 * doctorName from the extras plus doctorInfo.star, and is handed to the info, reply and favor
	 * listeners. doctorName is also copied into the field that askDoctor logs.
	 */
	static void showDoctorDetail(ClinicHomeActivity activity) {
		DoctorProfile item = new DoctorProfile();
		item.favorCount = activity.extras.getInt("clinic_no");
		item.summary = activity.extras.getString("clinic_name");
		item.introduction = activity.extras.getString("doctorId");
		item.name = activity.extras.getString("doctorName");
		activity.doctorName = item.name;
		item.replyCount = activity.doctorInfo.star;

		((TextView)activity.doctorInfoArea.findViewById(R.id.hospital)).setText(activity.doctorInfo.hospital);
		((TextView)activity.doctorInfoArea.findViewById(R.id.doctor_goodat)).setText(activity.doctorInfo.goodAt);
		((TextView)activity.doctorInfoArea.findViewById(R.id.doctor_title)).setText(activity.doctorInfo.title + "/" + activity.doctorInfo.department);
		((TextView)activity.doctorInfoArea.findViewById(R.id.favor_num))
				.setText(String.format("%d 评价", activity.doctorInfo.favorNum));
		((TextView)activity.doctorInfoArea.findViewById(R.id.reply_num))
				.setText(String.format("%d 回复", activity.doctorInfo.replyNum));
		((TextView)activity.doctorInfoArea.findViewById(R.id.doctor_name)).setText(activity.doctorInfo.name);

		ImageView rightIcon = (ImageView)activity.doctorInfoArea.findViewById(R.id.doc_icon_right);
		ImageView leftIcon = (ImageView)activity.doctorInfoArea.findViewById(R.id.doc_icon_left);
		// Good and quick shows both icons; good only shows the right icon; quick only shows the
		// right icon with the is_quick background; neither leaves both icons unchanged.
		if (activity.doctorInfo.isGood && activity.doctorInfo.isQuick) {
			rightIcon.setVisibility(View.VISIBLE);
			leftIcon.setVisibility(View.VISIBLE);
		} else if (activity.doctorInfo.isGood && !activity.doctorInfo.isQuick) {
			rightIcon.setVisibility(View.VISIBLE);
		} else if (!activity.doctorInfo.isGood && activity.doctorInfo.isQuick) {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setBackgroundResource(R.drawable.is_quick);
		}

		WebImageView portrait = (WebImageView)activity.doctorInfoArea.findViewById(R.id.portrait);
		// The old bitmap is cleared before the new URL is set, so a previous portrait is not left
		// showing while the loader fetches.
		portrait.setImageBitmap(null);
		portrait.setUrl(activity.doctorInfo.image);
		ImageLoader.getInstance(activity).display(portrait);

		if (activity.doctorInfo.classicPros.size() == 0) {
			activity.findViewById(R.id.no_reply).setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.no_reply).setVisibility(View.GONE);
		}

		activity.doctorInfoArea.findViewById(R.id.doctor_info).setOnClickListener(new ClinicHomeDoctorInfoClickListener(activity, item));
		activity.doctorInfoArea.findViewById(R.id.favor_area).setOnTouchListener(new ClinicHomeFavorTouchListener(activity));
		activity.doctorInfoArea.findViewById(R.id.reply_area).setOnTouchListener(new ClinicHomeReplyTouchListener(activity));
		activity.doctorInfoArea.findViewById(R.id.reply_area).setOnClickListener(new ClinicHomeProblemsClickListener(activity, item));
		activity.doctorInfoArea.findViewById(R.id.favor_area).setOnClickListener(new ClinicHomeCommentClickListener(activity, item));
		new IntroView(activity.doctorInfoArea).setRating(activity.doctorInfo.star);

		// height of the title bar and doctor info above the reply area, plus 5dp
		activity.titleBar.getNavigatorBar().measure(0, 0);
		activity.doctorInfoArea.measure(0, 0);
		activity.doctorInfoArea.findViewById(R.id.reply_area).measure(0, 0);
		// For example, a 100 px bar, a 500 px info area and a 120 px reply area at density 2 give
		// 100 + 500 - 120 + 10 = 490.
		activity.bottomOffset = activity.titleBar.getNavigatorBar().getMeasuredHeight() + activity.doctorInfoArea.getMeasuredHeight()
				- activity.doctorInfoArea.findViewById(R.id.reply_area).getMeasuredHeight()
				+ (int)(5.0F * activity.getResources().getDisplayMetrics().density);
		activity.showProblems();

		// a negative price means the service is unavailable
		if (activity.doctorInfo.proPrice < 0) {
			activity.leftButtonEnabled = false;
			activity.bottomBar.findViewById(R.id.button_left).setBackgroundResource(R.drawable.clinic_bt_gray_bkg);
			activity.bottomBar.findViewById(R.id.button_left).setClickable(false);
		}
		// Prices are shown as absolute values, so -30 shows "(30元)" on a greyed, unclickable
		// button, while 0 shows the free label.
		if (activity.doctorInfo.proPrice == 0) {
			((TextView)activity.bottomBar.findViewById(R.id.text_left_small)).setText("(免费)");
		} else {
			((TextView)activity.bottomBar.findViewById(R.id.text_left_small)).setText("(" + Math.abs(activity.doctorInfo.proPrice) + "元)");
		}
		// The phone price follows the same rules for the right button.
		if (activity.doctorInfo.telPrice < 0) {
			activity.rightButtonEnabled = false;
			activity.bottomBar.findViewById(R.id.button_right).setBackgroundResource(R.drawable.clinic_bt_gray_bkg);
			activity.bottomBar.findViewById(R.id.button_right).setClickable(false);
		}
		if (activity.doctorInfo.telPrice == 0) {
			((TextView)activity.bottomBar.findViewById(R.id.text_right_small)).setText("(免费)");
		} else {
			((TextView)activity.bottomBar.findViewById(R.id.text_right_small)).setText("(" + Math.abs(activity.doctorInfo.telPrice) + "元)");
		}

		// A phone or quick-pass request opens dialog 5 only when the phone price is positive;
		// otherwise a busy toast is shown, naming the doctor when a name is known.
		if (activity.askViaPhone || activity.quickPass) {
			if (activity.doctorInfo.telPrice > 0) {
				activity.showDialog(5);
				scrollToBottom(activity.scrollView, activity.doctorInfo.classicPros.size());
			} else if (TextUtils.isEmpty(activity.doctorInfo.name)) {
				Toast.makeText(activity, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, activity.doctorInfo.name + "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Must be called before the activity started for request code 4 returns, because startPayment
	 * reads these fields.
	 */
	public final void setPhoneAskParams(String name, String title, String hospital, String department, String price, String photo, String extra) {
		pendingName = name;
		pendingTitle = title;
		pendingHospital = hospital;
		pendingDepartment = department;
		pendingPrice = price;
		pendingPhoto = photo;
		pendingExtra = extra;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Code 3 is the login started by askDoctor; code 4 goes on to payment with the stored
		// phone-ask parameters and the quickPass flag.
		if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			FlurryAgent.logEvent("actionAskChoosedDoctor");
			askDoctor();
		} else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
			ActivityLauncher.startPayment(this, pendingName, pendingTitle, pendingHospital, 
					pendingDepartment, pendingPrice, pendingPhoto, pendingExtra, "DoctorHomeAskedViaPhone", quickPass);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.clinic_home_view);
		// The bottom bar gets a semi-transparent dark background, alpha 150 of 255.
		this.findViewById(R.id.bottom_bar).setBackgroundColor(Color.argb(150, 15, 15, 15));
		
		titleBar.setTitle(this.getString(R.string.clinic_home));
		titleBar.setRightButtonVisibility(View.VISIBLE);
		
		extras = this.getIntent().getExtras();
		askViaPhone = extras.getBoolean("askViaPhone", false);
		quickPass = extras.getBoolean("quickPass", false);
		if (extras.containsKey("doctorId")) {
			doctorId = extras.getString("doctorId");
		}
		
		PrefStore prefStore = new PrefStore(this);
		
		// The title button starts from the locally stored collect state, before the details
		// arrive.
		if (prefStore.isDoctorCollected(doctorId)) {
			titleBar.setRightButton("取消收藏", new ClinicHomeDeleteClick(this));
		} else {
			titleBar.setRightButton("收藏", new ClinicHomeReloadClick(this));
		}

		doctorInfoArea = (LinearLayout)this.findViewById(R.id.doctor_info_area);

		problemContainer = (LinearLayout)this.findViewById(R.id.clinic_home_problem);

		scrollView = (ScrollView)this.findViewById(R.id.clinic_home_scroll);

		inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		bottomBar = (LinearLayout)this.findViewById(R.id.bottom_bar);
		((TextView)bottomBar.findViewById(R.id.text_left_big)).setText("向TA提问");
		((TextView)bottomBar.findViewById(R.id.text_right_big)).setText("电话咨询");
		bottomBar.findViewById(R.id.button_left).setOnClickListener(new ClinicHomeAskDoctorClick(this));
		bottomBar.findViewById(R.id.button_right).setOnClickListener(new ClinicHomeCountClick(this));
		
		// Progress dialog 4 stays up while DoctorDetailRequest2 runs; its cancel listener gets the
		// activity.
		this.showDialog(4);
		this.getScheduler().sendOperation(new DoctorDetailRequest2(doctorId, new ClinicHomeLoadCallback(this)));

		bottomBar.findViewById(R.id.button_left).setOnTouchListener(new ClinicHomeBusyTouchListener(this));
		bottomBar.findViewById(R.id.button_right).setOnTouchListener(new ClinicHomeBusyQTouchListener(this));
	}

	/**
	 * The Activity calls this once per id and reuses the result on later showDialog calls, so
	 * dialog 5 keeps the hours and price from its first build.
	 */
	@Override
	protected Dialog onCreateDialog(int which) {
		Dialog dialog = null;
		switch (which) {
		
		case 4:
			dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.downloading_doctor_info),
					new ClinicHomeCancelListener(this));
			break;
		case 5:
			// With no inquiry hours, no dialog is built and a busy toast appears instead, naming
			// the doctor when a name is present.
			if (doctorInfo.inquiryHours.size() != 0) {

				ClinicConsultInfo consultInfo = new ClinicConsultInfo();
				consultInfo.days = doctorInfo.inquiryHours;
				consultInfo.doctorName = doctorInfo.name;
				consultInfo.doctorId = doctorId;
				consultInfo.duration = doctorInfo.duration;
				// The price is passed as text, so 50 becomes "50".
				consultInfo.price = doctorInfo.telPrice + "";
				consultInfo.costText = doctorInfo.costText;
				
				// Receives the bottomOffset measured in showDoctorDetail, so that method must have
				// run first.
				dialog = new DoctorTimeDialog(this, consultInfo, bottomOffset, quickPass, true).show();

			} else if (TextUtils.isEmpty(doctorInfo.name)) {
				Toast.makeText(this, "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, doctorInfo.name + "医生太忙了，试试咨询其他医生吧~", Toast.LENGTH_SHORT).show();
			}
			break;
		// Progress dialogs for collecting and for deleting a collect; onCollected and
		// onCollectCancelled dismiss them.
		case 6:
			dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.collect_doc_info), null);
			break;

		case 7:
			dialog = DialogFactory.createProgressDialog(this, this.getString(R.string.deleting_collect), null);
			break;
		default:
			dialog = super.onCreateDialog(which);
			break;
		}

		return dialog;
	}
}
