/*
 * Posts a new problem to /api/problem/creation/ and parses the reply into a ProblemCreateResult.
 * The request carries a title, a content string, an optional quota flag, an optional clinic number
 * and a doc type. The content is either passed in directly or built by buildContentJson as a JSON
 * array, from a list of messages and an optional patient profile. parseBody copies the request's
 * own title and content into the result, next to the server's id and text.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClassic.model.Message2;
import me.garsavio.GarsavioDoctorClassic.model.SimpleMessage;
import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProblemCreateRequest extends ApiRequest {

	private String title;
	private String content;
	private boolean useQuota = false;
	private int clinicNo;
	private String problemId;
	private String docType;

	public ProblemCreateRequest(final String title, final int clinicNo,
			final boolean useQuota, final String content,
			final String docType, final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
		super(listener);
		this.title = title;
		this.clinicNo = clinicNo;
		this.useQuota = useQuota;
		this.docType = docType;
		this.content = content;
	}

	/**
	 * When msgs is null, content stays null and patientProfile is never read.
	 */
	public ProblemCreateRequest(final String title, final int clinicNo,
			final boolean useQuota, final PatientProfile patientProfile,
			final String docType, final ArrayList msgs,
			final me.garsavio.GarsavioDoctorClassic.network.ResponseListener listener) {
		super(listener);
		this.title = title;
		this.clinicNo = clinicNo;
		this.useQuota = useQuota;
		this.docType = docType;
		if (msgs != null) {
			this.content = buildContentJson(msgs, patientProfile);
		}
	}

	/**
	 * Turns messages into a JSON array. Type 49 becomes a text entry, 119 an audio entry and 67 an
	 * image entry with its text as tag. Other types are skipped, and so are audio or image items
	 * whose label is the string null. Example: a 49 item with text hi and a 67 item labelled a.jpg
	 * with text x give [{type:text,text:hi},{type:image,file:a.jpg,tag:x}].
	 */
	private static String buildContentJson(
			final ArrayList msgs, final PatientProfile patientProfile) {
		String contentStr = "";
		try {
			JSONArray jsonArr = new JSONArray();

			for (Message2 msg : (ArrayList<Message2>) msgs) {
				JSONObject jsonObj = new JSONObject();
				if (msg.getItemType() == 49) {
					jsonObj.put("type", "text");
					jsonObj.put("text", msg.getText());
				} else if (msg.getItemType() == 119) {
					// Types 119 and 67 must be SimpleMessage instances with a non-null label.
					// Otherwise the cast or the equals call throws, is caught below, and empties
					// the whole content.
					String filePath = ((SimpleMessage) msg)
							.getLabel();

					if (!filePath.equals("null")) {
						jsonObj.put("type", "audio");
						jsonObj.put("file", filePath);
					} else {
						continue;
					}
				} else if (msg.getItemType() != 67) {
					continue;
				} else {
					String filePath = ((SimpleMessage) msg)
							.getLabel();

					if (!filePath.equals("null")) {
						jsonObj.put("type", "image");
						jsonObj.put("file", filePath);
						jsonObj.put("tag", msg.getText());
					} else {
						continue;
					}
				}

				jsonArr.put(jsonObj);
			}

			// add patient information
			if (patientProfile != null) {
				// The patient entry is appended after all messages, and birthday is not included
				// in it.
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("type", "patient_meta");
				jsonObj.put("id", patientProfile.id);
				jsonObj.put("name", patientProfile.name);
				jsonObj.put("sex", patientProfile.sex);
				jsonObj.put("age", patientProfile.age);

				jsonArr.put(jsonObj);
			}
			contentStr = jsonArr.toString();
		} catch (Exception e) {
			// Any failure drops every entry and returns an empty string instead of partial JSON.
			e.printStackTrace();
			contentStr = "";
		}
		return contentStr;
	}

	@Override
	public final void addParams(List params) {
		params.add(new BasicNameValuePair("title", title));
		params.add(new BasicNameValuePair("content", content));

		// use_quota is sent only when true, and clinic_no only when clinicNo is not -1.
		if (useQuota) {
			params.add(new BasicNameValuePair("use_quota", "1"));
		}

		if (clinicNo != -1) {
			params.add(new BasicNameValuePair("clinic_no", String
					.valueOf(clinicNo)));
		}

		params.add(new BasicNameValuePair("problem_id", problemId));

		params.add(new BasicNameValuePair("doc_type", docType));
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Post;
	}

	@Override
	protected final ApiResult parseBody(final String jsonStr) {
		ProblemCreateResult problemCreateResult = null;
		try {
			problemCreateResult = new ProblemCreateResult();
			JSONObject jsonObj = new JSONObject(jsonStr);
			// id and text are required; missing either, or bad JSON, makes parseBody return null
			// rather than an ApiResult.
			problemCreateResult.problemId = jsonObj.getString("id");
			problemCreateResult.text = jsonObj.getString("text");
			problemCreateResult.title = title;
			problemCreateResult.content = content;

			// Without info_channel, hasInfoChannel is not touched. With it, all three channel keys
			// must be present, or the whole parse returns null.
			if (jsonObj.has("info_channel")) {
				jsonObj = jsonObj.getJSONObject("info_channel");
				problemCreateResult.infoChannelId = jsonObj
						.getInt("info_channel_id");
				problemCreateResult.infoChannelName = jsonObj
						.getString("info_channel_name");
				problemCreateResult.infoChannelType = jsonObj
						.getString("info_channel_type");
				problemCreateResult.hasInfoChannel = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return new ApiResult(problemCreateResult);
	}

	@Override
	public final String getPath() {
		return String.format("/api/problem/creation/");
	}
}
