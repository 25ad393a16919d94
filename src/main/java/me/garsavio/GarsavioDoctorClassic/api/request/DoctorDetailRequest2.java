/*
 * Loads one doctor's clinic detail with a GET on a path built from the doctor id, and maps the
 * JSON body into a DoctorDetail. The mapping includes nested lists of clinic days with their time
 * slots, classic_pro entries, star counts and remarks. Most keys are read with get calls, so a
 * missing or mistyped key throws and the whole result becomes null; only is_good and is_quick are
 * optional. The caller always gets an ApiResult holding either the filled detail or null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import android.text.TextUtils;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DoctorDetailRequest2 extends ApiRequest {
	private String doctorId;

	public DoctorDetailRequest2(String doctorId, ResponseListener httpRequestListener) {
		super(httpRequestListener);
		this.doctorId = doctorId;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected ApiResult parseBody(String body) {
		DoctorDetail detail = new DoctorDetail();

		try {
			JSONObject obj = new JSONObject(body);

			detail.name = obj.getString("name");
			detail.star = obj.getDouble("star");
			detail.favorNum = obj.getInt("favor_num");
			detail.replyNum = obj.getInt("reply_num");
			detail.image = obj.getString("image");
			detail.title = obj.getString("title");

			// An empty clinic_no string maps to -1; otherwise it is parsed, so "12" gives 12, and
			// a non-numeric value throws NumberFormatException, which the broad catch below turns
			// into a null result.
			if (TextUtils.isEmpty(obj.getString("clinic_no"))) {
				detail.clinicNo = -1;
			} else {
				detail.clinicNo = Integer.parseInt(obj.getString("clinic_no"));
			}

			detail.hospital = obj.getString("hospital");
			detail.department = obj.getString("department");
			detail.goodAt = obj.getString("good_at");
			detail.cost = obj.getString("cost");
			detail.duration = obj.getString("duration");
			detail.costText = obj.getString("cost_text");

			JSONArray hoursArray = obj.getJSONArray("inquiry_hour");
			for (int i = 0; i < hoursArray.length(); i++) {
				JSONObject hourObject = hoursArray.getJSONObject(i);
				ClinicDayInfo dayInfo = new ClinicDayInfo();

				dayInfo.date = hourObject.getString("date");
				dayInfo.weekday = hourObject.getString("weekday");
				dayInfo.dateStr = hourObject.getString("date_str");

				JSONArray timesArray = hourObject.getJSONArray("hour");
				for (int j = 0; j < timesArray.length(); j++) {
					ClinicTimeSlot slot = new ClinicTimeSlot();
					JSONObject timeObject = timesArray.getJSONObject(j);
					// Availability arrives as an integer flag: 1 gives true, and 0 or any other
					// number gives false.
					boolean available = (timeObject.getInt("available") == 1);
					slot.available = available;
					slot.time = timeObject.getString("time");
					dayInfo.timeSlots.add(slot);
				}

				// Days are appended in the order the server lists them, each already holding its
				// slots.
				detail.inquiryHours.add(dayInfo);
			}

			detail.assessNum = obj.getInt("assess_num");
			detail.telPrice = obj.getInt("tel_price");
			detail.proPrice = obj.getInt("pro_price");

			// These two flags are optional and default to false when absent.
			if (obj.has("is_good")) {
				detail.isGood = obj.getBoolean("is_good");
			} else {
				detail.isGood = false;
			}

			if (obj.has("is_quick")) {
				detail.isQuick = obj.getBoolean("is_quick");
			} else {
				detail.isQuick = false;
			}

			JSONArray proArray = obj.getJSONArray("classic_pro");
			for (int i = 0; i < proArray.length(); i++) {
				JSONObject proObject = proArray.getJSONObject(i);
				ClassicProItem item = new ClassicProItem();

				item.proId = proObject.getInt("id");
				item.star = proObject.getDouble("star");
				// The question text is read from the "ask" key.
				item.question = proObject.getString("ask");
				item.answer = proObject.getString("answer");
				item.favorNum = proObject.getInt("favor_num");
				item.time = proObject.getString("time");

				detail.classicPros.add(item);
			}

			JSONArray starArray = obj.getJSONArray("star_list");
			for (int i = 0; i < starArray.length(); i++) {
				JSONObject starObject = starArray.getJSONObject(i);
				StarStat stat = new StarStat();

				stat.star = starObject.getDouble("star");
				stat.number = starObject.getInt("number");

				detail.starList.add(stat);
			}

			JSONArray remarkArray = obj.getJSONArray("remark_list");
			for (int i = 0; i < remarkArray.length(); i++) {
				JSONObject remarkObject = remarkArray.getJSONObject(i);
				Remark remark = new Remark();

				remark.id = remarkObject.getInt("id");
				remark.star = remarkObject.getDouble("star");
				remark.remark = remarkObject.getString("remark");
				remark.time = remarkObject.getString("time");

				detail.remarks.add(remark);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Catching Exception rather than only JSONException also covers the parseInt failure
			// above; a partly filled detail is discarded, not returned.
			detail = null;
		}

		return new ApiResult(detail);
	}

	@Override
	public String getPath() {
		return String.format("/api/clinic/doctor/%s/detail/", doctorId);
	}

}
