/*
 * Runs the screen where a patient writes a question for a doctor or reads an existing one. Text,
 * picture and voice posts collect in a problem list adapter and are mirrored to a JSON draft file
 * named after the problem id, or "new" when there is none. An empty problem id means a new,
 * editable question with a guide list and a patient profile. A set id loads the problem detail
 * from the server and shows its dated history, followed by any unsent local posts. Submitting
 * uploads media one item at a time, checks the content, then opens a commit dialog or appends to
 * the existing problem. Collect, payment, survey and profile flows come back through
 * onActivityResult request codes.
 */
package me.garsavio.GarsavioDoctorClassic.Activities.Vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.Activities.AskDoctor.TakePhotoActivity;
import me.garsavio.GarsavioDoctorClassic.Activities.Base.CYDoctorNetworkActivity;
import me.garsavio.GarsavioDoctorClassic.View.CaptureBackKeyEditText;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskDoctorProblemActivity extends CYDoctorNetworkActivity {

	/**
	 * One of the seven bottom panel views; updateBottomPanels and hideAllPanels set all seven
	 * together, so the visible combination depends only on which branch ran last.
	 */
	protected View arrowView;

	private View addImageButton;

	private View addAudioButton;

	protected View assessPanel;

	protected View askPayView;

	protected View bottomBar;

	protected View closedPanel;

	protected View editPanel;

	private View finishEditButton;

	protected View editPanelFake;

	/**
	 * Non-focusable input shown inside editPanelFake; onCreate gives it a click listener instead
	 * of letting it take focus.
	 */
	private EditText fakeInputEditText;

	/**
	 * The real input; finishEditing turns its text into a plain post and then empties it.
	 */
	CaptureBackKeyEditText inputEditText;

	/**
	 * Used as the text of each new image card created in addImageFromUri.
	 */
	String cacheKey;

	private String doctorName;

	/**
	 * Sent as the "orderPhone" extra when the question is asked via phone.
	 */
	private String doctorPhone;

	/**
	 * Set from detail.docId in applyProblemDetail.
	 */
	private String infoChannelName;

	/**
	 * Hint text for the input, chosen in onCreate from the daily request data or from the matching
	 * clinic entry.
	 */
	private String symptomDescription;

	TextView patientProfileText;

	/**
	 * -1 when the launching intent has no "clinicId" extra; startPayment and the hint lookup in
	 * onCreate both branch on -1.
	 */
	protected int clinicId;

	protected RelativeLayout noPatientProfileLayout;

	protected RelativeLayout patientProfileLayout;

	// 问题
	protected String problemId = null;

	protected me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper pullToRefreshListView;

	// 问题状态
	protected int problemStatus = 0;

	/**
	 * Filled from a string resource just before it is shown in onCollectSuccess.
	 */
	private String collectSuccessMessage;

	private boolean freeClinic;

	/**
	 * Holds detail.image, which applyProblemDetail hands to the adapter as the portrait URL.
	 */
	private String clinicCode;

	/**
	 * Custom disclaimer text copied from detail.exceedLimitString when the exceed-limit flag is
	 * set.
	 */
	private String extraInfo;

	Dialog commitDialog;

	/**
	 * Holds the patient profile saved in PrefStore; buildSubmitRequest reads it and sends it with
	 * the create request.
	 */
	private me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile doctorInfo;

	/**
	 * Post list handed to the create request; in this code it is assigned only when problemId is
	 * empty.
	 */
	private ArrayList problemItems;

	/**
	 * Guide list shown in place of the conversation while there are no posts to display.
	 */
	protected me.garsavio.GarsavioDoctorClassic.adapter.GuideAdapter clinicAdapter;

	/**
	 * Holds the server history sections and the user's unsent posts; draft saving, submission and
	 * back handling all read its posts.
	 */
	protected me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter2 problemAdapter;

	// 问题内容
	protected me.garsavio.GarsavioDoctorClassic.adapter.CompositeAdapter chatAdapter;

	/**
	 * Created along with the activity; none of the methods here call it.
	 */
	final me.garsavio.GarsavioDoctorClassic.network.FileUploader uploadManager = new me.garsavio.GarsavioDoctorClassic.network.FileUploader();

	/**
	 * Together with isNewProblem, this puts the screen into compose mode in onCreate; it also
	 * decides whether an append sends the patient profile.
	 */
	protected boolean quickPass = false;

	protected boolean isNewProblem = false;

	protected boolean isQuota = false;

	private boolean isWelcome = false;

	/**
	 * Created along with the activity; none of the methods here call it.
	 */
	final me.garsavio.GarsavioDoctorClassic.network.MediaDownloadClient draftManager = new me.garsavio.GarsavioDoctorClassic.network.MediaDownloadClient();

	/**
	 * Starts true and is replaced by detail.isMine when the detail arrives; an empty problem id
	 * forces it back to true in onCreate.
	 */
	protected boolean isEditable = true;

	private boolean isClinicOrder = false;

	private boolean isChoosedDoc = false;

	private boolean isAskViaPhone = false;

	/**
	 * Passed as the "price" extra to the paid response screen; nothing in this code changes it
	 * from 0.
	 */
	protected int price = 0;

	/**
	 * Guards showDialog(8) so that repeated submits do not stack commit progress dialogs;
	 * clearCommitShowing resets it.
	 */
	boolean commitShowing = false;

	/**
	 * Guards showDialog(7), the upload progress dialog, in the same way commitShowing guards
	 * dialog 8.
	 */
	boolean uploadShowing = false;

	/**
	 * Survey read from SurveyStore; updateSurveyArea uses its title only when doctorChannelType is
	 * 1 and its url is not empty.
	 */
	protected me.garsavio.GarsavioDoctorClassic.api.request.Survey channelInfo;

	protected boolean showSurvey = false;

	/**
	 * 1 when SurveyStore holds a survey and 2 when it does not; set only for problems that are not
	 * editable.
	 */
	protected int doctorChannelType;

	/**
	 * Null until showPatientProfiles runs; after that it is a list, possibly empty, and never
	 * null.
	 */
	ArrayList patientProfiles = null;

	/**
	 * Count of failed uploads; dialog 6 formats it into its message, and a return from request 105
	 * reports it and resets it.
	 */
	int uploadFailCount = 0;

	/**
	 * Static, so every instance of this screen shares it; each new post takes the current value
	 * and then increments it.
	 */
	static int itemCounter = 0;

	/**
	 * 支付来源
	 * 
	 */
	protected String paidSource = "PayFromProblem";

	/**
	 * Mirrors detail.exceedLimit; it selects the pay panel and stops a cancelled 13331 result from
	 * reopening the commit dialog.
	 */
	private boolean hasDoctorChosen = false;

	private View surveyArea;

	/**
	 * "g" and "q" send openPaidResponse to the type pay screen; the value is also sent with the
	 * create request.
	 */
	String askType = "n";

	Dialog patientProfileDialog;

	/**
	 * Set when the commit dialog is shown and cleared by clearDialogShown.
	 */
	boolean dialogShown = false;

	protected me.garsavio.GarsavioDoctorClassic.model.ItemListener adapterListener = new ProblemItemActionListener(
			this);

	Handler uiHandler = new AudioDownloadHandler(this);

	protected me.garsavio.GarsavioDoctorClassic.network.ResponseListener requestListener = new AskSubmitCallback(
			this);

	me.garsavio.GarsavioDoctorClassic.network.ResponseListener commitListener = new AskSubmitResultCallback(
			this);

	/**
	 * Static helper that zeroes the fail counter of the given activity; the returned 0 is the new
	 * count.
	 */
	static int resetUploadFailCount(AskDoctorProblemActivity activity) {
		activity.uploadFailCount = 0;
		return 0;
	}

	// local cache path of a media file
	static String getMediaCachePath(String url) {
		// Joins the audio directory with the cache file name NetUtils derives from the URL, so
		// each media URL maps to one file under that directory.
		String name = me.garsavio.GarsavioDoctorClassic.network.NetUtils
				.getCacheFileName(url);
		return me.garsavio.GarsavioDoctorClassic.navigation.FileStorage
				.getAudioDir() + name;
	}

	/**
	 * Plays a downloaded or recorded voice file.
	 */
	final void openMediaFile(String path) {
		new me.garsavio.GarsavioDoctorClassic.dialogs.AudioPlayerDialog(this, path).show();
	}

	private void addImageFromUri(Uri uri) {
		String filePath = uri.getPath();
		String scheme = uri.toString();
		if (scheme.startsWith("content://")) {
			String[] projection = new String[] { MediaStore.Images.Media.DATA };
			// managedQuery ties the cursor to the activity lifecycle; a null cursor leaves
			// filePath as the raw URI path.
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			if (cursor != null) {
				try {
					int pathIndex = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					if (cursor.moveToFirst()) {
						filePath = cursor.getString(pathIndex);
					}
				} catch (IllegalArgumentException e) {
					// The DATA column is missing, so no card is added and the draft stays as it
					// was.
					Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
		// loadDraft replaces the adapter's posts with the saved draft when the file exists, so the
		// card is appended to that list before it is saved back.
		loadDraft();
		me.garsavio.GarsavioDoctorClassic.model.SimpleMessage card = me.garsavio.GarsavioDoctorClassic.model.SimpleMessage
				.createCard(cacheKey, filePath, itemCounter);
		itemCounter += 1;
		problemAdapter.addPost(card);
		refreshProblemList();
		saveDraft();
	}

	/**
	 * Shows the first profile of the fetched list and saves it to PrefStore, where
	 * buildSubmitRequest and appends read it later; a null or empty list becomes an empty list and
	 * shows the no-profile layout.
	 */
	static void showPatientProfiles(AskDoctorProblemActivity activity,
			ArrayList list) {
		activity.noPatientProfileLayout.setVisibility(View.GONE);
		activity.patientProfiles = list;
		if (activity.patientProfiles != null
				&& activity.patientProfiles.size() > 0) {
			activity.patientProfileLayout.setVisibility(View.VISIBLE);
			me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile profile = (me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile) activity.patientProfiles
					.get(0);
			// Profile text reads "name,  sex,  age", with two spaces after each comma.
			activity.patientProfileText.setText(profile.name + ",  "
					+ profile.sex + ",  " + profile.age);
			me.garsavio.GarsavioDoctorClassic.navigation.PrefStore.getInstance(
					activity).savePatientProfile(profile);
		} else {
			activity.patientProfiles = new ArrayList();
			activity.noPatientProfileLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows one chosen profile without changing patientProfiles or the saved profile.
	 */
	static void showPatientProfile(AskDoctorProblemActivity activity,
			me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile profile) {
		activity.noPatientProfileLayout.setVisibility(View.GONE);
		activity.patientProfileLayout.setVisibility(View.VISIBLE);
		activity.patientProfileText.setText(profile.name + ",  "
				+ profile.sex + ",  " + profile.age);
	}

	/**
	 * Builds a new commit dialog each time it is called, with three options: free, good doctor and
	 * quick doctor, each using its own listener.
	 */
	private void showCommitDialog() {
		commitDialog = new Dialog(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.new_commit_dialog_view, null);

		LinearLayout freeItem = (LinearLayout) view
				.findViewById(R.id.commit_free);
		freeItem.setOnClickListener(new NormalSubmitListener(this));

		RelativeLayout goodItem = (RelativeLayout) view
				.findViewById(R.id.commit_good_doc);
		goodItem.setOnClickListener(new GoodDocSubmitListener(this));

		RelativeLayout fastItem = (RelativeLayout) view
				.findViewById(R.id.commit_quick_doc);
		fastItem.setOnClickListener(new FastSubmitListener(this));

		commitDialog.setContentView(view);

		Window window = commitDialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);

		// Only the gravity changes; params is written back unchanged.
		window.setAttributes(params);

		// The flag is set before show; the cancel listener is attached after show, but it still
		// receives later cancellations.
		dialogShown = true;
		commitDialog.show();
		commitDialog.setOnCancelListener(new CancelDialogListener(this));
	}

	static void showImageDialog(AskDoctorProblemActivity activity) {
		// Dialog 3 is the six-button image choice dialog built in onCreateDialog.
		activity.showDialog(3);
	}

	static void showImagePreview(AskDoctorProblemActivity activity,
			String path) {
		// ViewPhotoActivity receives the local file path under the "localImage" extra.
		Intent view = new Intent(activity, me.garsavio.GarsavioDoctorClassic.Activities.Base.ViewPhotoActivity.class);
		view.putExtra("localImage", path);
		activity.startActivity(view);
	}

	static void showRecordDialog(AskDoctorProblemActivity activity) {
		// Voice recording needs mounted external storage; without it only a toast is shown and
		// dialog 2, the recorder, is not opened.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(activity, R.string.no_storage_hint, Toast.LENGTH_LONG).show();
		} else {
			activity.showDialog(2);
		}
	}

	/**
	 * Returns true as soon as it finds a type 49 post or a post whose label is neither empty nor
	 * the literal "null"; an empty post list returns false.
	 */
	private boolean hasSubmittableContent() {
		boolean isEmpty = false;

		ArrayList data = problemAdapter.getPosts();
		for (int i = 0; i < data.size(); ++i) {
			me.garsavio.GarsavioDoctorClassic.model.SimpleMessage message = (me.garsavio.GarsavioDoctorClassic.model.SimpleMessage) data
					.get(i);
			if (message.getItemType() == 49) {
				isEmpty = true;
				break;
			}
			if (!TextUtils.isEmpty(message.getLabel())
					&& !message.getLabel().equals("null")) {
				isEmpty = true;
				break;
			}
		}
		return isEmpty;
	}

	static void finishEditing(AskDoctorProblemActivity activity) {
		// A non-empty text becomes a type 49 post that is saved to the draft right away; empty
		// text still closes the editor.
		String text = activity.inputEditText.getText().toString();
		if (text != null && text.length() > 0) {
			me.garsavio.GarsavioDoctorClassic.model.SimpleMessage post = me.garsavio.GarsavioDoctorClassic.model.SimpleMessage
					.createPlain(text, itemCounter);
			itemCounter += 1;
			activity.problemAdapter.addPost(post);
			activity.refreshProblemList();
			activity.saveDraft();
		}
		((InputMethodManager) activity.inputEditText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						activity.inputEditText.getWindowToken(), 0);
		// Clearing and unfocusing the input, then swapping editPanel for editPanelFake, returns
		// the bottom bar to its idle state.
		activity.inputEditText.setText("");
		activity.inputEditText.clearFocus();
		activity.editPanelFake.setVisibility(View.VISIBLE);
		activity.editPanel.setVisibility(View.GONE);
		((BaseAdapter) activity.pullToRefreshListView.getListView()
				.getAdapter()).notifyDataSetChanged();
		// Scrolls to the last row; with count 5 the selection is 4.
		activity.pullToRefreshListView.getListView().setSelection(
				activity.problemAdapter.getCount() - 1);
		if (activity.problemAdapter.getPosts().size() != 0) {
			activity.titleBar.setRightButtonVisibility(View.VISIBLE);
		}
	}

	/**
	 * Opens a top-anchored list of the patient profiles; tapping a row is handled by
	 * DoctorItemClickListener with the same list.
	 */
	static void showPatientProfileDialog(AskDoctorProblemActivity activity) {
		activity.patientProfileDialog = new Dialog(activity);
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.patient_profile_dialog_view,
				null);
		ArrayList profiles = activity.patientProfiles;
		ListView listView = (ListView) view.findViewById(R.id.list_view);
		listView.setAdapter(new me.garsavio.GarsavioDoctorClassic.adapter.PatientInfoDialogAdapter(
				activity, profiles));
		listView.setOnItemClickListener(new DoctorItemClickListener(
				activity, profiles));
		activity.patientProfileDialog.setContentView(view);

		Window window = activity.patientProfileDialog.getWindow();
		window.setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.TOP);
		params.y = 25;
		// The dialog is 95% of the display width, 25 px below the top; a 1080 px wide display
		// gives 1026 px.
		params.width = (int) (activity.getWindowManager().getDefaultDisplay()
				.getWidth() * 0.95);
		window.setAttributes(params);
		activity.patientProfileDialog.show();
	}

	/**
	 * Static helper that clears dialogShown; the returned false is the new value.
	 */
	static boolean clearDialogShown(AskDoctorProblemActivity activity) {
		activity.dialogShown = false;
		return false;
	}

	/**
	 * Hides all seven bottom panels; onCreate uses it for existing problems so nothing shows
	 * before the detail arrives.
	 */
	private void hideAllPanels() {
		bottomBar.setVisibility(View.GONE);
		closedPanel.setVisibility(View.GONE);
		editPanelFake.setVisibility(View.GONE);
		editPanel.setVisibility(View.GONE);
		arrowView.setVisibility(View.GONE);
		assessPanel.setVisibility(View.GONE);
		askPayView.setVisibility(View.GONE);
	}

	/**
	 * Drives submission: it shows upload progress, scans the posts in order, uploads the first
	 * media item without a label, checks the text length, and then opens the commit dialog or
	 * sends the content.
	 */
	static void submitProblem(AskDoctorProblemActivity activity) {
		if (!activity.uploadShowing) {
			activity.uploadShowing = true;
			activity.showDialog(7);
		}
		ArrayList posts = activity.problemAdapter.getPosts();
		StringBuilder content = new StringBuilder();
		boolean hasVoice = false;
		// Type 49 posts add their text to content; type 67 and 119 posts are media, and 119 also
		// counts as voice.
		for (int i = 0; i < posts.size(); ++i) {
			me.garsavio.GarsavioDoctorClassic.model.SimpleMessage post = (me.garsavio.GarsavioDoctorClassic.model.SimpleMessage) posts
					.get(i);
			if (post.getItemType() != 119 && post.getItemType() != 67) {
				if (post.getItemType() == 49) {
					content.append(post.getText());
				}
			} else {
				if (post.getItemType() == 119) {
					hasVoice = true;
				}
				// media not uploaded yet: upload it first
				if (TextUtils.isEmpty(post.getLabel())) {
					TaskResultHandler handler = new TaskResultHandler(
							activity);
					// The upload runs on a new thread and reports to TaskResultHandler; this call
					// stops here, so nothing is sent while any media item lacks a label.
					new Thread(new RequestRunnable(activity, post, handler))
							.start();
					return;
				}
			}
		}
		// A new question with no voice and fewer than 10 trimmed text characters is rejected; for
		// example "sore eyes" is 9 characters and shows the alert.
		if (activity.isNewProblem && !hasVoice
				&& content.toString().trim().length() < 10) {
			try {
				// The progress dialog may never have been created, so dismissDialog can throw
				// IllegalArgumentException, which is ignored here.
				activity.dismissDialog(7);
			} catch (IllegalArgumentException e) {
			}
			new AlertDialog.Builder(activity)
					.setMessage("您的提问过于简略，医生可能无法给出有意义的帮助，请继续详述您的问题。")
					.setPositiveButton("确定", null).show();
		} else {
			if (activity.uploadShowing) {
				activity.uploadShowing = false;
				try {
					activity.dismissDialog(7);
				} catch (IllegalArgumentException e) {
				}
			}
			// With no problemId, the user first chooses a submit option in the commit dialog. An
			// existing problem is appended to directly, and the patient profile is sent only for
			// quickPass or new problems.
			if (activity.hasSubmittableContent()) {
				// The first post's text is read and written back unchanged.
				String text = ((me.garsavio.GarsavioDoctorClassic.model.Message2) activity.problemAdapter
						.getPosts().get(0)).getText();
				((me.garsavio.GarsavioDoctorClassic.model.Message2) activity.problemAdapter
						.getPosts().get(0)).setText(text);
				if (TextUtils.isEmpty(activity.problemId)) {
					HashMap map = new HashMap();
					map.put("from", "new");
					com.flurry.android.FlurryAgent.logEvent(
							"ClickSubmitProblem", map);
					activity.showCommitDialog();
				} else {
					if (!activity.commitShowing) {
						activity.commitShowing = true;
						activity.showDialog(8);
					}
					HashMap map = new HashMap();
					map.put("from", "append");
					com.flurry.android.FlurryAgent.logEvent(
							"ClickSubmitProblem", map);
					// The saved patient profile is attached only for quickPass or new problems;
					// other appends send null.
					me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile profile = activity.quickPass
							|| activity.isNewProblem ? me.garsavio.GarsavioDoctorClassic.navigation.PrefStore
							.getInstance(activity).getPatientProfile()
							: null;
					activity.getScheduler()
							.sendRequest(
									new me.garsavio.GarsavioDoctorClassic.api.request.ContentCreateRequest(
											activity.problemId,
											activity.problemAdapter.getPosts(),
											profile, activity.commitListener));
				}
			} else {
				// No text and no labelled media: the commit progress is closed and dialog 6, the
				// upload failure alert, is shown.
				if (activity.commitShowing) {
					try {
						activity.dismissDialog(8);
					} catch (IllegalArgumentException e) {
					}
				}
				activity.showDialog(6);
			}
		}
	}

	/**
	 * Reads "symptom_desc_info" from the daily request JSON and URL-decodes it; a JSON error
	 * returns an empty string.
	 */
	private String loadSymptomDescription() {
		String des = "";
		try {
			// Called for its effect before the static getDailyRequest; its return value is not
			// kept.
			me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager.getInstance(this);
			JSONObject dailyInfo = me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager
					.getDailyRequest();
			String temp = URLDecoder.decode(dailyInfo
					.getString("symptom_desc_info"));
			des = temp;
		} catch (JSONException e1) {
			e1.printStackTrace();

		}
		return des;
	}

	/**
	 * Builds ClinicInfo entries from the daily request "clinic_list", URL-decoding each text
	 * field.
	 */
	private ArrayList loadClinicList() {
		ArrayList clinicArray = new ArrayList();
		try {
			me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager.getInstance(this);
			JSONObject dailyInfo = me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager
					.getDailyRequest();
			JSONArray array = dailyInfo.getJSONArray("clinic_list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject clinic = array.getJSONObject(i);

				me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo thisClinic = new me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo();

				thisClinic.clinicNo = (clinic.getInt("clinic_no"));
				thisClinic.clinicName = (URLDecoder.decode(clinic
						.getString("clinic_name")));
				thisClinic.freeQuotaInfo = (URLDecoder.decode(clinic
						.getString("clinic_free_quota_info")));
				thisClinic.askWelcomeInfo = (URLDecoder.decode(clinic
						.getString("ask_welcome_info")));
				String temp = URLDecoder.decode(clinic
						.getString("symptom_desc_info"));
				thisClinic.symptomDescInfo = temp;

				clinicArray.add(thisClinic);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Any JSON error discards the clinics already parsed and uses the list from
			// buildDepartments instead.
			clinicArray = me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper
					.buildDepartments();
		}

		return clinicArray;
	}

	/**
	 * Replaces the literal label "null" on media posts with a real null; TextUtils.isEmpty treats
	 * "null" as not empty, so without this submitProblem would skip uploading those items.
	 */
	static void clearNullLabels(AskDoctorProblemActivity activity) {
		for (int i = 0; i < activity.problemAdapter.getPosts().size(); ++i) {
			me.garsavio.GarsavioDoctorClassic.model.SimpleMessage post = activity.problemAdapter
					.getPosts().get(i);
			if (post.getItemType() != 49 && "null".equals(post.getLabel())) {
				post.setLabel(null);
			}
		}
	}

	/**
	 * Static helper that clears commitShowing; the returned false is the new value.
	 */
	static boolean clearCommitShowing(AskDoctorProblemActivity activity) {
		activity.commitShowing = false;
		return false;
	}

	/**
	 * Records the problem in the local collection, closes progress dialog 9, and turns the right
	 * button into a cancel-collect button.
	 */
	final void onCollectSuccess() {
		collectSuccessMessage = getString(R.string.collect_success);
		me.garsavio.GarsavioDoctorClassic.navigation.PrefStore preferences = new me.garsavio.GarsavioDoctorClassic.navigation.PrefStore(
				this);
		preferences.addCollection(problemId);
		dismissDialog(9);
		Toast.makeText(this, collectSuccessMessage, Toast.LENGTH_SHORT).show();

		titleBar.setRightButton("取消收藏", new DeleteCollectButtonListener(this));
	}

	/**
	 * Mirror of onCollectSuccess: it removes the local record, closes dialog 10, and turns the
	 * button back into collect.
	 */
	final void onCancelCollectSuccess() {
		me.garsavio.GarsavioDoctorClassic.navigation.PrefStore preferences = new me.garsavio.GarsavioDoctorClassic.navigation.PrefStore(
				this);
		preferences.removeCollection(problemId);
		dismissDialog(10);
		Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();

		titleBar.setRightButton("收藏", new CollectButtonListener(this));
	}

	/**
	 * An editable problem hides the right button; a read-only one shows collect or cancel-collect
	 * depending on the local collection.
	 */
	final void refreshCollectButton() {
		if (isEditable) {
			titleBar.setRightButtonVisibility(View.INVISIBLE);
		} else {
			titleBar.setRightButtonVisibility(View.VISIBLE);
			me.garsavio.GarsavioDoctorClassic.navigation.PrefStore preferences = new me.garsavio.GarsavioDoctorClassic.navigation.PrefStore(
					this);
			if (preferences.isCollected(problemId)) {
				titleBar.setRightButton("取消收藏", new DeleteCollectMenuListener(this));
			} else {
				titleBar.setRightButton("收藏", new CollectMenuListener(this));
			}
		}
	}

	/**
	 * Paying requires a login; if not logged in, registration starts with request code 3, and a
	 * successful result calls startPayment again from onActivityResult.
	 */
	final void startPayment() {
		if (me.garsavio.GarsavioDoctorClassic.session.SessionManager.getInstance(this).isLoggedIn()) {
			// With no clinic (-1) the welcome paid flow opens; otherwise the paid flow for that
			// clinic opens.
			if (clinicId != -1) {

				me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher
						.startAskDoctorPaidProblemBySource(this, clinicId,
								"PayFromProblem");
			} else {
				me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher.startWelcomePaidProblem(
						this, "PayFromProblem");
			}
		} else {
			me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher.startRegisterForResult(this, 3);
		}
	}

	/**
	 * Reads the draft file for the problem id, or for "new", and replaces every post in the
	 * adapter with the saved items; a missing file leaves the adapter untouched.
	 */
	final void loadDraft() {
		String paidProblemId = problemId;
		if (TextUtils.isEmpty(paidProblemId)) {
			paidProblemId = "new";
		}
		String dirName = me.garsavio.GarsavioDoctorClassic.navigation.FileStorage
				.getDataDir();
		String fileName = dirName + paidProblemId;
		File file = new File(fileName);
		if (file.exists()) {
			try {
				FileInputStream instream = new FileInputStream(fileName);

				// The file is read in 4 KB chunks into a growing buffer, with a 10 ms pause after
				// each chunk.
				byte[] data = new byte[4096];
				ByteArrayBuffer buffer = new ByteArrayBuffer(4096);
				while (true) {
					int len = instream.read(data);
					if (len <= 0) {
						break;
					}
					buffer.append(data, 0, len);
					try {
						Thread.sleep(10L);
					} catch (Exception e) {
					}
				}
				byte[] dataArray = buffer.toByteArray();
				try {
					// The bytes are decoded with the platform default charset, the same one
					// saveDraft writes with.
					JSONObject object = new JSONObject(new String(dataArray));
					JSONArray array = object.getJSONArray("Array");
					ArrayList posts = problemAdapter.getPosts();
					// Removing index 0 until the list is empty clears every current post before
					// the saved ones are rebuilt.
					while (posts.size() > 0) {
						me.garsavio.GarsavioDoctorClassic.model.SimpleMessage post = (me.garsavio.GarsavioDoctorClassic.model.SimpleMessage) posts
								.get(0);
						problemAdapter.removePost(post);
					}
					int i = 0;
					while (i < array.length()) {
						JSONObject item = array.getJSONObject(i);
						me.garsavio.GarsavioDoctorClassic.model.SimpleMessage post = null;

						String text = "";
						if (item.has("TEXT")) {
							text = item.getString("TEXT");
						}
						// 49 rebuilds a plain text post, 67 a card and 119 a link, each with its
						// saved MediaURI; other types leave post null.
						switch (item.getInt("TYPE")) {
						case 49:
							post = me.garsavio.GarsavioDoctorClassic.model.SimpleMessage.createPlain(text,
									itemCounter);
							break;
						case 67:
							post = me.garsavio.GarsavioDoctorClassic.model.SimpleMessage.createCard(text, item
									.getString("MediaURI"), itemCounter);
							break;
						case 119:
							post = me.garsavio.GarsavioDoctorClassic.model.SimpleMessage.createLink(text, item
									.getString("MediaURI"), itemCounter);
						}
						// RemoteURI becomes the label, which marks the media as already uploaded
						// for submitProblem.
						if (item.has("RemoteURI")) {
							post.setLabel(item.getString("RemoteURI"));
						}
						// The counter advances for every saved item, including ones whose type
						// builds no post.
						itemCounter += 1;
						if (post != null) {
							problemAdapter.addPost(post);
						}
						i += 1;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				instream.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			((BaseAdapter) pullToRefreshListView.getListView().getAdapter())
					.notifyDataSetChanged();
			refreshProblemList();
		}
	}

	/**
	 * Writes all unread posts to the draft file as {"Array":[{TYPE,TEXT,MediaURI,RemoteURI}]};
	 * deleteDraft runs first, so the "new" draft is removed even when an existing problem is
	 * saved.
	 */
	final void saveDraft() {
		deleteDraft();
		String paidProblemId = problemId;
		if (TextUtils.isEmpty(paidProblemId)) {
			paidProblemId = "new";
		}
		String dirName = me.garsavio.GarsavioDoctorClassic.navigation.FileStorage
				.getDataDir();
		String fileName = dirName + paidProblemId;
		JSONArray array = new JSONArray();
		ArrayList posts = problemAdapter.getPosts();
		int index = 0;
		int count = 0;
		while (index < posts.size()) {
			me.garsavio.GarsavioDoctorClassic.model.SimpleMessage post = (me.garsavio.GarsavioDoctorClassic.model.SimpleMessage) posts
					.get(index);
			// Posts that report isRead are left out of the draft.
			if (!post.isRead()) {
				JSONObject item = new JSONObject();
				try {
					item.put("TYPE", post.getItemType());
					item.put("TEXT", post.getText());
					// Only media posts store MediaURI, and RemoteURI only when the label is set
					// and is not the literal "null".
					if (post.getItemType() != 49) {
						item.put("MediaURI", post.getFile());
						if (!TextUtils.isEmpty(post.getLabel())
								&& !post.getLabel().equals("null")) {
							item.put("RemoteURI", post.getLabel());
						}
					}
					// Posts are written at count rather than index, so skipped posts leave no gaps
					// in the array.
					array.put(count, item);
					count += 1;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			index += 1;
		}
		JSONObject parent = new JSONObject();
		try {
			parent.put("Array", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		FileOutputStream stream;
		try {
			stream = new FileOutputStream(fileName);
			stream.write(parent.toString().getBytes());
			stream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A logged-in user sends a FavorRequest with this single problem id; otherwise the problem is
	 * collected locally only, through onCollectSuccess.
	 */
	static void collectProblem(AskDoctorProblemActivity activity) {
		if (me.garsavio.GarsavioDoctorClassic.session.SessionManager.getInstance(
				activity).isLoggedIn()) {
			ArrayList ids = new ArrayList();
			ids.add(activity.problemId);
			activity.getScheduler()
					.sendRequest(
							new me.garsavio.GarsavioDoctorClassic.api.request.FavorRequest(
									ids, 4, new CollectCallback(activity)));
		} else {
			activity.onCollectSuccess();
		}
	}

	/**
	 * Deletes the draft for the current problem id and the "new" draft; removing both means the
	 * next new question starts with no draft.
	 */
	final void deleteDraft() {
		File file1 = me.garsavio.GarsavioDoctorClassic.navigation.FileStorage
				.getDataFile(problemId);
		if (file1.exists()) {
			file1.delete();
		}
		File file2 = me.garsavio.GarsavioDoctorClassic.navigation.FileStorage.getDataFile("new");
		if (file2.exists()) {
			file2.delete();
		}
	}

	/**
	 * Same split as collectProblem: a server request when logged in, otherwise only the local
	 * removal.
	 */
	static void cancelCollectProblem(AskDoctorProblemActivity activity) {
		if (me.garsavio.GarsavioDoctorClassic.session.SessionManager.getInstance(
				activity).isLoggedIn()) {
			activity.getScheduler()
					.sendRequest(
							new me.garsavio.GarsavioDoctorClassic.api.request.CancelCollectRequest(
									activity.problemId,
									new DeleteCollectCallback(activity)));
		} else {
			activity.onCancelCollectSuccess();
		}
	}

	/**
	 * The askType field and the askType parameter differ: the field chooses the route, and both
	 * are passed to the type pay screen.
	 */
	protected final void openPaidResponse(String result, int infoChannelId,
			String infoChannelName, String infoChannelType,
			String infoChannelSubType, String exceedLimitString,
			boolean bReUpload, String askType, String clinicCode) {
		String localName = null;
		if (!isAskViaPhone) {
			// For a first upload, the field values "g" and "q" open the type pay screen; a
			// re-upload or any other value goes to the paid response screen.
			if (!bReUpload && this.askType.equals("g")) {
				me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher
						.startAskDoctorTypePayForResult(this, problemId,
								this.askType, paidSource, askType, clinicId,
								quickPass, clinicCode);
			} else if (!bReUpload && this.askType.equals("q")) {
				me.garsavio.GarsavioDoctorClassic.navigation.ActivityLauncher
						.startAskDoctorTypePayForResult(this, problemId,
								this.askType, paidSource, askType, clinicId,
								quickPass, clinicCode);
			} else {
				Intent paidIntent = new Intent(this,
						AskDocPaidResponseActivity.class);
				paidIntent.putExtra("problemId", problemId);
				paidIntent.putExtra("price", price);
				paidIntent.putExtra("isChoosedDoc", isChoosedDoc);
				paidIntent.putExtra("status", problemStatus);
				paidIntent.putExtra("result", result);
				paidIntent.putExtra("info_channel_id", infoChannelId);
				paidIntent.putExtra("info_channel_name", infoChannelName);
				paidIntent.putExtra("info_channel_type", infoChannelType);
				paidIntent.putExtra("info_channel_sub_type", infoChannelSubType);
				paidIntent.putExtra("exceed_limit_string", exceedLimitString);
				// Request code 105 is also used by the phone route; onActivityResult reports
				// upload failures for both.
				startActivityForResult(paidIntent, 105);
			}
		} else {
			// A null doctor name is sent as an empty string.
			if (doctorName == null) {
				localName = "";
			} else {
				localName = doctorName;
			}
			// The phone extra carries doctorPhone and the problemId extra carries problemId,
			// although the local variable names say otherwise.
			String filePath = doctorPhone;
			String telephone = problemId;
			Intent intent = new Intent(this, AskDocViaPhoneResponseActivity.class);
			intent.putExtra("doctorName", localName);
			intent.putExtra("orderPhone", filePath);
			intent.putExtra("info_channel_id", infoChannelId);
			intent.putExtra("info_channel_name", infoChannelName);
			intent.putExtra("info_channel_type", infoChannelType);
			intent.putExtra("problemId", telephone);
			startActivityForResult(intent, 105);
		}
	}

	/**
	 * Copies detail fields into the activity, rebuilds the adapter with one dated section per
	 * non-empty conversation, then appends the posts that were in the adapter before the call.
	 */
	protected void applyProblemDetail(
			me.garsavio.GarsavioDoctorClassic.api.request.ProblemDetail detail) {
		problemId = detail.id;
		problemStatus = detail.status;
		infoChannelName = detail.docId;
		isEditable = detail.isMine;
		clinicCode = detail.image;
		clinicId = detail.clinicNo;
		ArrayList postItems = new ArrayList();
		// The unsent local posts are copied out before clearSections, so the server history and
		// the user's draft stay together in the list.
		postItems.addAll(problemAdapter.getPosts());
		problemAdapter.clearSections();
		for (int i = 0; i < detail.items.size(); ++i) {
			me.garsavio.GarsavioDoctorClassic.model.Conversation msg = detail.items
					.get(i);
			List data = msg.getItems();
			if (data.size() > 0) {
				// Each section heading is the conversation time, formatted relative to now.
				String date = me.garsavio.GarsavioDoctorClassic.navigation.DateFormatUtil.formatRelative(this,
						msg.getCreatedTime());
				problemAdapter.addFooterSection(date, data);
			}
		}
		if (postItems.size() > 0) {
			problemAdapter.appendPosts(postItems);
		}
		problemAdapter.setPortraitUrl(clinicCode);
		problemAdapter.setDoctorName(detail.docName);
		problemAdapter.setDoctorTitle(detail.docTitle);
		problemAdapter.setDoctorId(detail.docId);
		problemAdapter.setShowDisclaimer(isEditable);
		problemAdapter.setGood(detail.isGood);
		problemAdapter.setRecommended(detail.isQuick);
		problemAdapter.setSummaryDoctorName(detail.docName);
		problemAdapter.setUseCustomDisclaimer(detail.exceedLimit);
		hasDoctorChosen = detail.exceedLimit;
		// setUseCustomDisclaimer is called again here with hasDoctorChosen, which overrides the
		// value from detail.exceedLimit set just above.
		if (hasDoctorChosen) {
			extraInfo = detail.exceedLimitString;
			problemAdapter.setUseCustomDisclaimer(hasDoctorChosen);
			problemAdapter.setCustomDisclaimer(extraInfo);
		} else {
			problemAdapter.setUseCustomDisclaimer(hasDoctorChosen);
		}
		// Only read-only problems get a survey; it is shown until SurveyStore reports the problem
		// as up to date, and the type is 1 with a stored survey and 2 without one.
		if (!isEditable) {
			if (me.garsavio.GarsavioDoctorClassic.session.SurveyStore.getInstance(this).getSurvey() != null) {
				problemAdapter
						.setShowSurvey(!me.garsavio.GarsavioDoctorClassic.session.SurveyStore
								.getInstance(this).isProbUpToDate());
				showSurvey = !me.garsavio.GarsavioDoctorClassic.session.SurveyStore.getInstance(
						this).isProbUpToDate();
				problemAdapter.setSurveyType(1);
				doctorChannelType = 1;
				this.channelInfo = me.garsavio.GarsavioDoctorClassic.session.SurveyStore.getInstance(
						this).getSurvey();
				problemAdapter.setSurvey(channelInfo);
			} else {
				problemAdapter
						.setShowSurvey(!me.garsavio.GarsavioDoctorClassic.session.SurveyStore
								.getInstance(this).isProbUpToDate());
				showSurvey = !me.garsavio.GarsavioDoctorClassic.session.SurveyStore.getInstance(
						this).isProbUpToDate();
				problemAdapter.setSurveyType(2);
				doctorChannelType = 2;
			}
		}
	}

	/**
	 * The first load shows the LOADING state and a pull refresh shows REFRESH; the detail arrives
	 * in ProblemHistoryCallback.
	 */
	protected final void loadProblemDetail(boolean refresh) {
		if (!refresh) {
			pullToRefreshListView
					.setStateWithResId(me.garsavio.GarsavioDoctorClassic.View.LoadState.LOADING, R.string.pull_to_refresh_refreshing_label);
		} else {
			pullToRefreshListView
					.setStateWithResId(me.garsavio.GarsavioDoctorClassic.View.LoadState.REFRESH, R.string.pull_to_refresh_refreshing_label);
		}
		getScheduler()
				.sendRequest(
						new me.garsavio.GarsavioDoctorClassic.api.request.ProblemDetailRequest(
								problemId, new ProblemHistoryCallback(this)));
	}

	/**
	 * Picks which adapter the list shows and updates the right button and bottom view; with no
	 * rows at all, the guide list is shown.
	 */
	protected final void refreshProblemList() {
		int n = problemAdapter.getCount();
		if (n > 0) {
			ListView listView = pullToRefreshListView.getListView();
			// Unless the guide list is already shown and the count equals the type count, the list
			// switches to the composite conversation adapter.
			if ((listView.getAdapter() != clinicAdapter)
					|| (problemAdapter.getCount() != problemAdapter.getTypeCount())) {
				pullToRefreshListView.getListView().setAdapter(chatAdapter);
				((BaseAdapter) pullToRefreshListView.getListView().getAdapter())
						.notifyDataSetChanged();
				updateSurveyArea();
			} else {
				((BaseAdapter) pullToRefreshListView.getListView().getAdapter())
						.notifyDataSetChanged();
				updateSurveyArea();
			}
			// An editable problem scrolls to its last row and, once it has posts, turns the right
			// button into the submit-content button.
			if (isEditable) {
				pullToRefreshListView.getListView().setSelection(
						problemAdapter.getCount() - 1);

				ArrayList data = problemAdapter.getPosts();

				if (data.size() > 0) {
					titleBar.setRightButtonVisibility(View.VISIBLE);
					titleBar.setRightButton("提交内容", new ToggleClickListener2(this));
				} else {
					refreshCollectButton();
				}
			} else {
				// Read-only problems scroll to the top and show a translucent bottom bar with ask
				// and doctor profile actions.
				pullToRefreshListView.getListView().setSelection(0);

				LinearLayout bottomView = (LinearLayout) findViewById(R.id.problem_bottom_view);
				bottomView.setBackgroundColor(Color.argb(150, 15, 15, 15));
				bottomView.setVisibility(View.VISIBLE);

				TextView askBtn = (TextView) bottomView
						.findViewById(R.id.bottom_ask_problem);
				askBtn.setOnClickListener(new AskProblemClickListener(this));
				TextView btn = (TextView) bottomView
						.findViewById(R.id.bottom_related_info);
				btn.setOnClickListener(new DoctorProfileClickListener(this));

				refreshCollectButton();
			}
			// When the count equals the type count, the guide list replaces the conversation and
			// the right button is hidden; clinic orders also fetch the patient profile.
			if (problemAdapter.getCount() == problemAdapter.getTypeCount()) {
				pullToRefreshListView.getListView().setAdapter(clinicAdapter);
				titleBar.setRightButtonVisibility(View.INVISIBLE);
				if (isClinicOrder) {
					loadPatientProfile();
				}
			}
		} else {
			pullToRefreshListView.getListView().setAdapter(clinicAdapter);
			// Setting the current adapter again rebinds the list.
			pullToRefreshListView.getListView().setAdapter(
					pullToRefreshListView.getListView().getAdapter());
			pullToRefreshListView.getListView().setSelection(0);
			refreshCollectButton();
		}
	}

	/**
	 * The photo result comes back with request code 31 and goes through addImageFromUri.
	 */
	protected final void openTakePhoto() {
		Intent intent = new Intent(this, TakePhotoActivity.class);
		AskDoctorProblemActivity.this.startActivityForResult(intent, 31);
	}

	protected final void openImagePicker() {
		// The picked image comes back with request code 43.
		me.garsavio.GarsavioDoctorClassic.navigation.ShareUtils.pickImage(this, 43);
	}

	/**
	 * Shows commit progress, titles the question, and builds a create request bound to
	 * requestListener; the title is the first non-empty text post cut to 8 characters.
	 */
	protected final me.garsavio.GarsavioDoctorClassic.network.ApiRequest buildSubmitRequest() {
		String title = null;

		if (!commitShowing) {
			commitShowing = true;
			showDialog(8);
		}
		ArrayList posts = problemAdapter.getPosts();
		boolean hasCard = false;
		boolean hasVoice = false;
		for (int i = 0; i < posts.size(); ++i) {
			me.garsavio.GarsavioDoctorClassic.model.SimpleMessage post = (me.garsavio.GarsavioDoctorClassic.model.SimpleMessage) posts
					.get(i);
			if (post.getItemType() == 49) {
				if (!TextUtils.isEmpty(post.getText())) {
					title = post.getText();
					// For example, "headache for days" becomes "headache".
					if (title.length() > 8) {
						title = title.substring(0, 8);
					}
					break;
				}
			} else if (post.getItemType() == 119) {
				hasVoice = true;
			} else if (post.getItemType() == 67) {
				hasCard = true;
			}
		}
		// no text found: title by media kind
		if (title == null) {
			if (hasVoice) {
				if (hasCard)
					title = "录音和图片提问";
				else {
					title = "录音提问";
				}
			} else
				title = "图片提问";
		}
		doctorInfo = me.garsavio.GarsavioDoctorClassic.navigation.PrefStore.getInstance(this)
				.getPatientProfile();
		me.garsavio.GarsavioDoctorClassic.network.ApiRequest request;
		// An empty problem id uses ProblemCreateRequest2 with the current posts; otherwise
		// ProblemCreateRequest is used with the stored problemItems.
		if (TextUtils.isEmpty(problemId)) {
			problemItems = problemAdapter.getPosts();
			request = new me.garsavio.GarsavioDoctorClassic.api.request.ProblemCreateRequest2(
					title, clinicId, quickPass, doctorInfo, askType,
					problemItems, requestListener);
		} else {
			request = new me.garsavio.GarsavioDoctorClassic.api.request.ProblemCreateRequest(title,
					clinicId, quickPass, doctorInfo, askType, problemItems,
					requestListener);
		}
		return request;
	}

	/**
	 * A successful result with request code 13333 reloads the problem detail.
	 */
	public final void openClinicRemark() {
		String id = problemId;
		Intent intent = new Intent(this, ClinicRemarkActivity.class);
		intent.putExtra("problemId", id);
		startActivityForResult(intent, 13333);
	}

	/**
	 * New problems show the fake editor; editable ones show the closed panel for status 6, the
	 * assess panel for status 4, and the pay panel when a doctor was chosen; read-only problems
	 * hide every panel.
	 */
	protected final void updateBottomPanels() {
		if (isNewProblem) {
			bottomBar.setVisibility(View.VISIBLE);
			closedPanel.setVisibility(View.GONE);
			editPanelFake.setVisibility(View.VISIBLE);
			editPanel.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
			assessPanel.setVisibility(View.GONE);
			askPayView.setVisibility(View.GONE);
		} else if (isEditable) {
			if (problemStatus == 6) {
				bottomBar.setVisibility(View.VISIBLE);
				closedPanel.setVisibility(View.VISIBLE);
				editPanelFake.setVisibility(View.GONE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				assessPanel.setVisibility(View.GONE);
				askPayView.setVisibility(View.GONE);
			} else if (problemStatus == 4) {
				bottomBar.setVisibility(View.GONE);
				closedPanel.setVisibility(View.GONE);
				editPanelFake.setVisibility(View.GONE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.GONE);
				assessPanel.setVisibility(View.VISIBLE);
				askPayView.setVisibility(View.GONE);
			} else if (hasDoctorChosen) {
				bottomBar.setVisibility(View.VISIBLE);
				closedPanel.setVisibility(View.GONE);
				editPanelFake.setVisibility(View.GONE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				assessPanel.setVisibility(View.GONE);
				askPayView.setVisibility(View.VISIBLE);
			} else {
				bottomBar.setVisibility(View.VISIBLE);
				closedPanel.setVisibility(View.GONE);
				editPanelFake.setVisibility(View.VISIBLE);
				editPanel.setVisibility(View.GONE);
				arrowView.setVisibility(View.VISIBLE);
				assessPanel.setVisibility(View.GONE);
				askPayView.setVisibility(View.GONE);
			}
		} else {
			bottomBar.setVisibility(View.GONE);
			closedPanel.setVisibility(View.GONE);
			editPanelFake.setVisibility(View.GONE);
			editPanel.setVisibility(View.GONE);
			arrowView.setVisibility(View.GONE);
			assessPanel.setVisibility(View.GONE);
			askPayView.setVisibility(View.GONE);
		}
	}

	/**
	 * The survey title comes from channelInfo only for type 1 with a non-empty url; otherwise a
	 * fixed title is used.
	 */
	protected final void updateSurveyArea() {
		if (showSurvey) {
			surveyArea.setVisibility(View.VISIBLE);
			if ((doctorChannelType == 1) && (channelInfo != null)
					&& (!(TextUtils.isEmpty(channelInfo.url)))) {
				((TextView) surveyArea.findViewById(R.id.title))
						.setText(channelInfo.title);
			} else {
				((TextView) surveyArea.findViewById(R.id.title))
						.setText("安康助手用户满意度调查");
			}
			surveyArea.setOnClickListener(new ShareLinkClickListener(this));
		} else {
			surveyArea.setVisibility(View.GONE);
		}
		surveyArea.setVisibility(View.GONE);
	}

	/**
	 * The fetched profiles reach ProblemListCallback, which receives the session manager as well.
	 */
	protected final void loadPatientProfile() {
		me.garsavio.GarsavioDoctorClassic.session.SessionManager sessionManager = me.garsavio.GarsavioDoctorClassic.session.SessionManager
				.getInstance(this);
		getScheduler()
				.sendRequest(
						new me.garsavio.GarsavioDoctorClassic.api.request.PatientProfileRequest(
								new ProblemListCallback(this,
										sessionManager)));
	}

	/**
	 * 43 and 31 add an image, 105 reports upload failures, 13333 and 8521 reload, 56269 marks the
	 * survey done, and 3 retries payment.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((resultCode == RESULT_OK) && (requestCode == 43)) {
			Uri uri = data.getData();
			// An empty or missing URI means no image was returned, so only a failure toast is
			// shown.
			if ((uri == null) || Uri.EMPTY.equals(uri)) {
				Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
			} else {
				addImageFromUri(uri);
			}
		} else if ((resultCode == RESULT_OK) && (requestCode == 31)) {
			Uri uri = data.getData();

			if ((uri == null) || Uri.EMPTY.equals(uri)) {
				Toast.makeText(this, R.string.save_image_fail, Toast.LENGTH_LONG).show();
			} else {
				addImageFromUri(uri);
			}
		} else if (requestCode == 105) {
			if (uploadFailCount > 0) {
				uploadFailCount = 0;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.upload_failed)
						.setMessage(R.string.upload_partly_failed_message)
						.setPositiveButton(R.string.ok, null).create().show();
			}
			if (isEditable) {
				ArrayList list_data = problemAdapter.getPosts();
				if (list_data.size() <= 0) {
					refreshCollectButton();
				}
			}
		} else if ((resultCode == RESULT_OK) && (requestCode == 13333)) {
			loadProblemDetail(false);
		} else if ((resultCode == RESULT_OK) && (requestCode == 56269)) {
			// The survey is hidden in the adapter and in the area, and SurveyStore marks it
			// checked.
			problemAdapter.setShowSurvey(false);
			showSurvey = false;
			problemAdapter.notifyDataSetChanged();
			me.garsavio.GarsavioDoctorClassic.session.SurveyStore.getInstance(this).markProbChecked();
			((BaseAdapter) pullToRefreshListView.getListView().getAdapter())
					.notifyDataSetChanged();
			updateSurveyArea();
		} else if ((resultCode == RESULT_OK) && (requestCode == 8521)) {
			loadPatientProfile();
		} else if ((resultCode == RESULT_OK) && (requestCode == 3)) {
			startPayment();
		} else if ((resultCode == 0) && (requestCode == 13331) && !hasDoctorChosen) {
			showCommitDialog();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * With unsent posts, the user must confirm leaving; an empty guide view after choosing a
	 * doctor asks for confirmation as well; otherwise the drafts are deleted and the screen
	 * closes.
	 */
	@Override
	public void onBackPressed() {
		if ((problemAdapter != null) && (problemAdapter.getPosts().size() > 0)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.not_commited).setPositiveButton(
					R.string.ok, new ExitConfirmListener(this)).setNegativeButton(
					R.string.cancel, null).create().show();
		} else if ((problemAdapter != null)
				&& (problemAdapter.getCount() == problemAdapter.getTypeCount())
				&& isChoosedDoc) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.not_commited_empty).setPositiveButton(
					R.string.ok, new FinishClickListener(this))
					.setNegativeButton(R.string.cancel, null).create().show();
		} else {
			deleteDraft();
			super.onBackPressed();
		}
	}

	/**
	 * Binds the views and reads the intent extras, then sets up the guide, problem and composite
	 * adapters and picks compose mode or detail mode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_doc_main_view);
		titleBar.setTitle("提问详情");

		arrowView = findViewById(R.id.arrow);
		assessPanel = findViewById(R.id.assess_panel);

		editPanel = findViewById(R.id.edit_panel);
		editPanelFake = findViewById(R.id.edit_panel_fake);
		bottomBar = findViewById(R.id.bottom_bar);
		askPayView = findViewById(R.id.ask_pay);

		inputEditText = (CaptureBackKeyEditText) findViewById(R.id.edit_text);
		surveyArea = (LinearLayout) findViewById(R.id.survey_area);
		surveyArea.setVisibility(View.GONE);
		inputEditText
				.setBackKeyListener(new ProblemBackKeyListener(this));
		fakeInputEditText = (EditText) findViewById(R.id.edit_text_fake);

		addImageButton = findViewById(R.id.add_image);
		addAudioButton = findViewById(R.id.add_audio);
		finishEditButton = findViewById(R.id.finish_edit);

		closedPanel = findViewById(R.id.closed_panel);

		noPatientProfileLayout = (RelativeLayout) findViewById(R.id.no_patient_profile_info_layout);
		patientProfileLayout = (RelativeLayout) findViewById(R.id.patient_profile_info_layout);
		patientProfileText = (TextView) findViewById(R.id.patient_profile_info_text);

		pullToRefreshListView = new me.garsavio.GarsavioDoctorClassic.View.PullRefreshHelper(this,
				new ActivityRefreshListener(this),
				new LoginRefreshListener(this));

		// getExtras is used without a null check, so this screen needs to be started with extras.
		Bundle extras = getIntent().getExtras();

		if (extras.containsKey("problemStatus")) {
			problemStatus = extras.getInt("problemStatus");
		}
		if (extras.containsKey("isNew")) {
			isNewProblem = extras.getBoolean("isNew");
		}
		if (extras.containsKey("problemId")) {
			problemId = extras.getString("problemId");
		}
		if (extras.containsKey("quickPass")) {
			quickPass = extras.getBoolean("quickPass");
		}
		if (extras.containsKey("isQuota")) {
			isQuota = extras.getBoolean("isQuota");
		}
		if (extras.containsKey("isWelcome")) {
			isWelcome = extras.getBoolean("isWelcome");
		}
		if (extras.containsKey("clinicId")) {
			clinicId = extras.getInt("clinicId");
		} else {
			clinicId = -1;
		}
		if (extras.containsKey("isClinicOrder")) {
			isClinicOrder = extras.getBoolean("isClinicOrder");
		}
		if (extras.containsKey("isChoosedDoc")) {
			isChoosedDoc = extras.getBoolean("isChoosedDoc");
		}
		if (extras.containsKey("paidSource")) {
			paidSource = extras.getString("paidSource");
		}
		if (extras.containsKey("isAskViaPhone")) {
			isAskViaPhone = extras.getBoolean("isAskViaPhone");
		}
		if (extras.containsKey("doctorName")) {
			doctorName = extras.getString("doctorName");
		}
		if (extras.containsKey("orderPhone")) {
			doctorPhone = extras.getString("orderPhone");
		}
		// This runs before the adapters exist; isEditable is still true here, so it only hides the
		// right button.
		refreshCollectButton();

		clinicAdapter = new me.garsavio.GarsavioDoctorClassic.adapter.GuideAdapter(this);
		clinicAdapter.setShowWelcome(isWelcome);
		clinicAdapter.setGuideType(clinicId);

		problemAdapter = new me.garsavio.GarsavioDoctorClassic.adapter.ProblemListAdapter2(this);
		// The problem status from the intent is handed to the adapter as its entry type.
		problemAdapter.setEntryType(problemStatus);
		problemAdapter.setListView(pullToRefreshListView.getListView());

		chatAdapter = new me.garsavio.GarsavioDoctorClassic.adapter.CompositeAdapter(this);
		chatAdapter.addAdapter(problemAdapter);
		problemAdapter.setActionListener(adapterListener);

		pullToRefreshListView.getListView().setAdapter(chatAdapter);
		pullToRefreshListView.getListView().setDividerHeight(0);
		pullToRefreshListView.getListView().setPullRefreshEnabled(true);
		pullToRefreshListView.getListView().setPullLoadEnabled(false);

		problemAdapter.setActionListener(adapterListener);

		addImageButton.setOnClickListener(new PickImageClickListener(this));
		addAudioButton.setOnClickListener(new OptionClickListener(this));

		finishEditButton.setOnClickListener(new CancelClickListener(this));

		fakeInputEditText.setFocusable(false);
		fakeInputEditText
				.setOnClickListener(new me.garsavio.GarsavioDoctorClassic.Activities.Vip.ProblemInputFocusListener(
						this));
		findViewById(R.id.assess_button).setOnClickListener(
				new ProblemActivityJumpListener(this));

		// Compose mode shows the guide list with pull refresh off, restores the draft, and fetches
		// the patient profile.
		if (quickPass || isNewProblem) {
			pullToRefreshListView.getListView().setAdapter(clinicAdapter);

			pullToRefreshListView.getListView().setPullRefreshEnabled(false);
			closedPanel.setVisibility(View.GONE);
			editPanelFake.setVisibility(View.VISIBLE);
			editPanel.setVisibility(View.GONE);
			problemAdapter.setShowDisclaimer(true);

			titleBar.setTitle("提出问题");
			titleBar.setRightButtonVisibility(View.INVISIBLE);

			me.garsavio.GarsavioDoctorClassic.session.SessionManager.getInstance(this).setDeviceId("");
			loadDraft();
			loadPatientProfile();
		} else if ((extras != null) && (!isNewProblem)) {
			hideAllPanels();
			loadProblemDetail(false);

			if (isWelcome)
				problemAdapter.setShowDisclaimer(true);
		}

		String blanks = "";
		if (isWelcome) {
			blanks = loadSymptomDescription();
		} else if ((clinicId != -1)) {
			ArrayList clinicArray = loadClinicList();
			if ((clinicArray == null) || (clinicArray.size() == 0)) {
				blanks = "";
			} else {
				// Finds the clinic whose number equals clinicId; with clinics [3, 5] and id 5, i=0
				// misses and i=1 takes its text, and with id 7 the last index is reached and the
				// hint stays empty.
				for (int i = 0; i < clinicArray.size(); ++i) {
					if (((me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo) clinicArray.get(i)).clinicNo == clinicId) {
						if ((((me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo) clinicArray.get(i)).symptomDescInfo == null)
								|| (((me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo) clinicArray.get(i)).symptomDescInfo
										.equals(""))) {
							blanks = "";
							break;
						} else {
							blanks = ((me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo) clinicArray.get(i)).symptomDescInfo;
							break;
						}
					}
					if (i == clinicArray.size() - 1) {
						blanks = "";
						break;
					}
				}
			}

		} else {
			blanks = loadSymptomDescription();
		}
		symptomDescription = blanks;
		if (!TextUtils.isEmpty(symptomDescription)) {
			((CaptureBackKeyEditText) findViewById(R.id.edit_text))
					.setHint(symptomDescription);
		}

		noPatientProfileLayout.setOnClickListener(new ChargeClickListener(this));
		patientProfileLayout.setOnClickListener(new ProblemRetryListener(this));
		// With no problem id the screen is editable, whatever was set before.
		if (TextUtils.isEmpty(problemId)) {
			isEditable = true;
		}
		// A missing "freeKey" extra reads as false and selects the paid guide text.
		freeClinic = extras.getBoolean("freeKey");
		if (freeClinic) {
			clinicAdapter.setTextResId(R.string.clinic_free_ask_guide);
		} else {
			clinicAdapter.setTextResId(R.string.clinic_paid_ask_guide);
		}
		// updateBottomPanels runs for every mode, but detail mode hides the panels again right
		// after.
		updateBottomPanels();
		if (!quickPass && !isNewProblem) {
			hideAllPanels();
		}
	}

	/**
	 * Builds each managed dialog by id: 2 voice recorder, 3 image choice, 5, 7, 8, 9, 10 and 11
	 * progress dialogs, and 6 the upload failure alert.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 2:
			dialog = new me.garsavio.GarsavioDoctorClassic.dialogs.VoiceRecordDialog(this,
					new ProblemRecordListener(this));
			break;
		case 3:
			LayoutInflater inflater = getLayoutInflater();
			View view = inflater
					.inflate(R.layout.add_image_dialog_view, null);
			ProblemImageButtonListener listener = new ProblemImageButtonListener(
					this);
			// Each image button's tag holds its title string, which ProblemImageButtonListener can
			// read from the clicked view.
			view.findViewById(R.id.image_button1).setTag(
					getString(R.string.image_title1));
			view.findViewById(R.id.image_button2).setTag(
					getString(R.string.image_title2));
			view.findViewById(R.id.image_button3).setTag(
					getString(R.string.image_title3));
			view.findViewById(R.id.image_button4).setTag(
					getString(R.string.image_title4));
			view.findViewById(R.id.image_button5).setTag(
					getString(R.string.image_title5));
			view.findViewById(R.id.image_button6).setTag(
					getString(R.string.image_title6));
			view.findViewById(R.id.image_button1).setOnClickListener(listener);
			view.findViewById(R.id.image_button2).setOnClickListener(listener);
			view.findViewById(R.id.image_button3).setOnClickListener(listener);
			view.findViewById(R.id.image_button4).setOnClickListener(listener);
			view.findViewById(R.id.image_button5).setOnClickListener(listener);
			view.findViewById(R.id.image_button6).setOnClickListener(listener);
			AlertDialog imageDialog = new AlertDialog.Builder(this).create();
			dialog = imageDialog;
			imageDialog.setView(view, 0, 0, 0, 0);
			break;
		case 5:
			String hint = getString(R.string.downloading_audio_hint);
			dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this,
					hint, null);
			break;
		case 7:
			hint = getString(R.string.uploading_hint);
			dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this,
					hint, null);
			break;
		case 8:
			hint = getString(R.string.commiting_hint);
			dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this,
					hint, null);
			break;
		case 9:
			hint = getString(R.string.collect_problem_info);
			dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this,
					hint, null);
			break;
		case 10:
			hint = getString(R.string.delete_problem_into);
			dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this,
					hint, null);
			break;
		case 11:
			hint = getString(R.string.loading);
			dialog = me.garsavio.GarsavioDoctorClassic.navigation.DialogFactory.createProgressDialog(this,
					hint, null);
			break;
		// The failure message is formatted with uploadFailCount when this case runs, and the alert
		// is shown at once by Builder.show.
		case 6:
			String failed = String.format(
					getString(R.string.upload_failed_message), new Object[] {
							Integer.valueOf(uploadFailCount) });
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.upload_failed).setMessage(failed).setNegativeButton(
					R.string.ok, null).show();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Existing problems hide both patient profile layouts each time the screen resumes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(problemId)) {
			noPatientProfileLayout.setVisibility(View.GONE);
			patientProfileLayout.setVisibility(View.GONE);
		}
	}

}
