/*
 * Supplies a single, non-clickable guide row for an ask-doctor screen, taking its text from the
 * daily request JSON read through DailyRequestManager. When guideType is -1, getView inflates an
 * alternative layout and fills three fixed hint lines through HtmlTextUtil. Otherwise it shows
 * either the global welcome text (when showWelcome is set) or the welcome text of the clinic whose
 * number equals guideType, falling back to the textResId string. The setters only store values, so
 * they must be called before the list asks for the view, and the JSON is read again on every
 * getView call.
 */
package me.garsavio.GarsavioDoctorClassic.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.R;
import me.garsavio.GarsavioDoctorClassic.api.request.ClinicInfo;
import me.garsavio.GarsavioDoctorClassic.navigation.HtmlTextUtil;
import me.garsavio.GarsavioDoctorClassic.clinic.ApiUrlHelper;
import me.garsavio.GarsavioDoctorClassic.session.DailyRequestManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GuideAdapter extends InflaterAdapter {
	private boolean showWelcome;
	private Context context;
	/**
	 * String resource shown whenever no usable welcome text is found; defaults to
	 * R.string.guide_text.
	 */
	private int textResId;
	private String welcomeText;
	/**
	 * -1 selects the fixed-hint layout; any other value is compared with each clinic's clinicNo.
	 */
	private int guideType;

	public GuideAdapter(Context context) {
		super(context);
		this.context = context;
		textResId = R.string.guide_text;
	}

	/**
	 * Returns the decoded ask_welcome_info value, or an empty string when the key is absent, which
	 * makes getView fall back to textResId.
	 */
	private String getWelcomeInfo() {
		String welcomeInfo;
		try {
			// The instance is obtained first, with its result unused, before the static
			// getDailyRequest is read; getClinicList keeps the same order.
			DailyRequestManager.getInstance(context);
			JSONObject json = DailyRequestManager.getDailyRequest();
			welcomeInfo = URLDecoder.decode(json.getString("ask_welcome_info"));
		} catch (JSONException e) {
			e.printStackTrace();
			welcomeInfo = "";
		}
		return welcomeInfo;
	}

	@SuppressWarnings("rawtypes")
	private ArrayList getClinicList() {
		ArrayList list = new ArrayList();
		try {
			DailyRequestManager.getInstance(context);
			JSONObject json = DailyRequestManager.getDailyRequest();
			JSONArray clinicsJson = json.getJSONArray("clinic_list");
			for (int i = 0; i < clinicsJson.length(); i++) {
				JSONObject clinicJson = clinicsJson.getJSONObject(i);
				ClinicInfo info = new ClinicInfo();
				info.clinicNo = clinicJson.getInt("clinic_no");
				info.clinicName = URLDecoder.decode(clinicJson.getString("clinic_name"));
				info.freeQuotaInfo = URLDecoder.decode(clinicJson.getString("clinic_free_quota_info"));
				info.askWelcomeInfo = URLDecoder.decode(clinicJson.getString("ask_welcome_info"));
				info.symptomDescInfo = URLDecoder.decode(clinicJson.getString("symptom_desc_info"));
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = ApiUrlHelper.buildDepartments();
		}
		return list;
	}

	public final void setTextResId(int textResId) {
		this.textResId = textResId;
	}

	public final void setShowWelcome(boolean showWelcome) {
		this.showWelcome = showWelcome;
	}

	public final void setGuideType(int guideType) {
		this.guideType = guideType;
	}

	/**
	 * There is exactly one guide row, so getItem and getItemId return placeholders.
	 */
	public final int getCount() {
		return 1;
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (guideType != -1) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.ask_doctor_guide_view, parent, false);
			if (showWelcome) {
				welcomeText = getWelcomeInfo();
				if (TextUtils.isEmpty(welcomeText)) {
					((TextView) convertView.findViewById(R.id.text)).setText(textResId);
				} else {
					((TextView) convertView.findViewById(R.id.text)).setText(
							HtmlTextUtil.parseHtml((Activity) context, welcomeText));
				}
			} else {
				ArrayList clinicList = getClinicList();
				if (clinicList == null || clinicList.size() == 0) {
					((TextView) convertView.findViewById(R.id.text)).setText(textResId);
				} else {
					// The first clinic that matches guideType and has non-empty askWelcomeInfo
					// wins and breaks the loop. A match with empty text sets the default and the
					// search goes on. Reaching the last index without a break resets to the
					// default. Example: guideType 5 with clinics [3, 5, 7], where clinic 5 has
					// empty text, ends on textResId.
					for (int i = 0; i < clinicList.size(); i++) {
						if (((ClinicInfo) clinicList.get(i)).clinicNo == guideType) {
							if (!TextUtils.isEmpty(((ClinicInfo) clinicList.get(i)).askWelcomeInfo)) {
								((TextView) convertView.findViewById(R.id.text)).setText(HtmlTextUtil.parseHtml(
										(Activity) context, ((ClinicInfo) clinicList.get(i)).askWelcomeInfo));
								break;
							}
							((TextView) convertView.findViewById(R.id.text)).setText(textResId);
						}
						if (i == clinicList.size() - 1) {
							((TextView) convertView.findViewById(R.id.text)).setText(textResId);
						}
					}
				}
			}
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.new_ask_doctor_guide_view, parent, false);
			((TextView) convertView.findViewById(R.id.guide_content_1)).setText(HtmlTextUtil.parseHtml(
					(Activity) context, "请确认上方是否选择正确的年龄和性别"));
			String str = "请尽量详述症状和希望得到的帮助";
			((TextView) convertView.findViewById(R.id.guide_content_2)).setText(HtmlTextUtil
					.parseHtml((Activity) context, str));
			str = "请尽量上传辅助医生<span class=\"blueText\">图片</span>(化验单等)";
			((TextView) convertView.findViewById(R.id.guide_content_3)).setText(HtmlTextUtil
					.parseHtml((Activity) context, str));
		}
		return convertView;
	}

	/**
	 * The row reports itself disabled so the list never treats the guide as selectable or
	 * clickable.
	 */
	@Override
	public final boolean isEnabled(int position) {
		return false;
	}

}
