/*
 * Fetches with a GET the content related to one problem, whose id goes in the query string. It
 * parses the reply into a SimilarContentResult of up to four parts: a disease, an info channel,
 * similar problems and doctor recommendations. Each part is filled only when its key is in the
 * reply, so absent parts stay null. A JSONException anywhere discards everything, and parseBody
 * returns null.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SimilarContentRequest extends ApiRequest {

	private String problemId;

	public SimilarContentRequest(final String pro_id,
			final ResponseListener listener) {
		super(listener);
		problemId = pro_id;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	protected final ApiResult parseBody(final String jsonStr) {
		SimilarContentResult result = new SimilarContentResult();
		JSONObject tmpJSONObj;
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			// A disease needs id, digest and name; url is never filled here.
			if (jsonObj.has("disease")) {
				result.disease = new DiseaseInfo();

				tmpJSONObj = jsonObj.getJSONObject("disease");

				result.disease.id = tmpJSONObj.getInt("id");
				result.disease.digest = tmpJSONObj.getString("digest");
				result.disease.name = tmpJSONObj.getString("name");
			}

			// All six info channel keys are required. The numeric info_channel_id is stored as a
			// string, so 15 becomes the text 15.
			if (jsonObj.has("info_channel")) {
				result.infoChannel = new InfoChannel();
				tmpJSONObj = jsonObj.getJSONObject("info_channel");
				result.infoChannel.image = tmpJSONObj
						.getString("info_channel_image");
				result.infoChannel.subType = tmpJSONObj
						.getString("info_channel_sub_type");
				result.infoChannel.type = tmpJSONObj
						.getString("info_channel_type");
				result.infoChannel.id = String.valueOf(tmpJSONObj
						.getInt("info_channel_id"));
				result.infoChannel.digest = tmpJSONObj
						.getString("info_channel_digest");
				result.infoChannel.name = tmpJSONObj
						.getString("info_channel_name");

			}

			if (jsonObj.has("similar_problems")) {
				JSONArray problemArray = jsonObj
						.getJSONArray("similar_problems");
				result.similarProblems = new ArrayList();

				// ask, collect_num, problem_id, is_collect and time are required for each problem,
				// and one missing in any element fails the whole parse. The other problem fields
				// keep their defaults when absent.
				for (int i = 0; i < problemArray.length(); i++) {
					SimilarProblem problem = new SimilarProblem();
					tmpJSONObj = problemArray.getJSONObject(i);

					problem.ask = tmpJSONObj.getString("ask");
					if (tmpJSONObj.has("answer")) {
						problem.answer = tmpJSONObj.getString("answer");
					}

					problem.collectNum = tmpJSONObj.getInt("collect_num");
					problem.problemId = tmpJSONObj.getString("problem_id");
					problem.isCollected = tmpJSONObj.getBoolean("is_collect");

					if (tmpJSONObj.has("is_answer_audio")) {
						problem.isAnswerAudio = tmpJSONObj.getBoolean("is_answer_audio");
					}

					if (tmpJSONObj.has("clinic_title")) {
						problem.clinicTitle = tmpJSONObj.getString("clinic_title");
					}

					if (tmpJSONObj.has("doc_id")) {
						problem.docId = tmpJSONObj.getString("doc_id");
					}

					if (tmpJSONObj.has("doc_name")) {
						problem.docName = tmpJSONObj.getString("doc_name");
					}

					if (tmpJSONObj.has("image")) {
						problem.image = tmpJSONObj.getString("image");
					}

					if (tmpJSONObj.has("doc_hospital")) {
						problem.docHospital = tmpJSONObj.getString("doc_hospital");
					}

					problem.time = tmpJSONObj.getString("time");
					result.similarProblems.add(problem);
				}
			}

			// Every recommendation field is optional, so a list of empty objects gives items with
			// only isGarsavioDoctor set.
			if (jsonObj.has("doctor_recommends")) {
				JSONArray docRecommendArr = jsonObj
						.getJSONArray("doctor_recommends");
				result.doctorRecommends = new ArrayList();

				for (int i = 0; i < docRecommendArr.length(); i++) {
					ClinicDocRecommendItem item = new ClinicDocRecommendItem();
					tmpJSONObj = docRecommendArr.getJSONObject(i);

					if (tmpJSONObj.has("doc_image")) {
						item.docImage = tmpJSONObj.getString("doc_image");
					}

					if (tmpJSONObj.has("doc_name")) {
						item.docName = tmpJSONObj.getString("doc_name");
					}

					if (tmpJSONObj.has("title")) {
						item.title = tmpJSONObj.getString("title");
					}

					if (tmpJSONObj.has("hospital")) {
						item.hospital = tmpJSONObj.getString("hospital");
					}

					if (tmpJSONObj.has("news_id")) {
						item.newsId = tmpJSONObj.getInt("news_id");
					}

					if (tmpJSONObj.has("is_garsavio_doctor")) {
						item.isGarsavioDoctor = tmpJSONObj.getBoolean("is_garsavio_doctor");
					} else {
						item.isGarsavioDoctor = false;
					}

					if (tmpJSONObj.has("doc_title")) {
						item.docTitle = tmpJSONObj.getString("doc_title");
					}

					if (tmpJSONObj.has("doc_id")) {
						item.docId = tmpJSONObj.getString("doc_id");
					}

					result.doctorRecommends.add(item);
				}
			}
		} catch (JSONException je) {
			// Returns null itself, not an ApiResult wrapping null, so a partly parsed result is
			// never handed back.
			return null;
		}

		return new ApiResult(result);
	}

	@Override
	public final String getPath() {
		// Problem id p1 gives /api/similar_content/?problem_id=p1.
		return String.format("/api/similar_content/?problem_id=%s",
				new Object[] { problemId });
	}
}
