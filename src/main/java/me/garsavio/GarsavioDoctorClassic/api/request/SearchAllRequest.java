/*
 * Runs a combined keyword search of one type and packs the reply into a SearchResult. getPath
 * places the type and the URL-encoded query in a GET path; parseBody walks the top-level JSON
 * array, where each group carries a type, a count and a result_set. For each group with a nonzero
 * count and a known type it fills that type's list, flag and count, and appends hint positions
 * used for a short preview. Errors are not reported: parsing stops at the first JSON problem and
 * the partly filled result is still returned.
 */
package me.garsavio.GarsavioDoctorClassic.api.request;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.GarsavioDoctorClassic.network.ApiRequest;
import me.garsavio.GarsavioDoctorClassic.network.ApiResult;
import me.garsavio.GarsavioDoctorClassic.network.HttpMethod;
import me.garsavio.GarsavioDoctorClassic.network.ResponseListener;

/**
 * /api/search/
 * 搜索，并返回如下几种类型的数据：医生、疾病、症状、问题、新闻、医院、检查、药品和医生推荐。
 *
 */
public final class SearchAllRequest extends ApiRequest {
	
	/**
	 * Must not be null, since getPath URL-encodes it with the platform default charset.
	 */
	private String query;
	
	/**
	 * Inserted into the path as given, unescaped; type doctor and query "a b" give
	 * /api/search/?type=doctor&q=a+b.
	 */
	private String searchType;

	/**
	 * type: 搜索的类型
	 * query: 搜索的内容
	 * @param type
	 * @param query
	 * @param listener
	 */
	public SearchAllRequest(String type, String query, ResponseListener listener) {
		super(listener);
		this.searchType = type;
		this.query = query;
	}

	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.Get;
	}

	@Override
	public final String getPath() {
		String url = String.format("/api/search/?type=%s&q=%s", searchType, URLEncoder.encode(query));
		return url;
	}

	/**
	 * Never returns null: a body that is not a JSON array yields an empty SearchResult with
	 * hasResults false and all lists null.
	 */
	@Override
	protected final ApiResult parseBody(String body) {
		SearchResult sr = new SearchResult();

		try {
			JSONArray obj = new JSONArray(body);

			int size = obj.length();
			// Groups are handled in response order, which sets the order of hints; a group whose
			// count is 0 or whose type matches no branch is skipped with its items ignored.
			for (int i=0; i <= size-1; i++) {
				JSONObject posobj = obj.getJSONObject(i);

				// The count comes from the group's count field, not from result_set's length, so a
				// count of 40 with ten items sent keeps 40 and ten list entries. A nonzero count
				// with an empty result_set still sets the flags but adds no items or hints.
				if (posobj.getInt("count") != 0 && posobj.getString("type").equals("doctor")) {
					sr.hasResults = true;
					// A new list is made per group, so a second doctor group replaces the first
					// group's list while the hints already added stay.
					sr.doctors = new ArrayList<DoctorItem>();
					sr.hasDoctors = true;
					sr.doctorCount = posobj.getInt("count");

					// result_set is read as a string and parsed again as its own array.
					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						DoctorItem ddi = new DoctorItem();
						// Distance is optional here; getInt truncates a fractional value such as
						// 2.8 to 2, and an absent key leaves 0.
						if (item.has("dist")) {
							ddi.doctorDistance = item.getInt("dist");
						}
						// These keys are required: a missing one throws, ending the whole parse
						// with this doctor unadded and later groups unread.
						ddi.doctorName = item.getString("name");
						ddi.doctorTitle = item.getString("title");
						ddi.doctorGoodAt = item.getString("good_at");
						ddi.doctorDepartment = item.getString("department_name");
						ddi.doctorId = item.getString("id");
						ddi.doctorHospital = item.getString("hospital_name");

						sr.doctors.add(ddi);

						// For a group of five items the hints become (doctor,-1), (doctor,0),
						// (doctor,1), (doctor,2): a header entry before the first item, then the
						// first three indices.
						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "doctor";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						// Items past index 2 are still listed but get no hint.
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "doctor";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("disease")) {
					sr.hasResults = true;
					sr.diseases = new ArrayList<DiseaseItem>();
					sr.hasDiseases = true;
					sr.diseaseCount = posobj.getInt("count");

					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						DiseaseItem di = new DiseaseItem();
						di.diseaseAlias = item.getString("alias");
						// Disease ids are read as integers, so an id that is not numeric throws
						// JSONException and ends the parse.
						di.diseaseId = item.getInt("id");
						di.diseaseName = item.getString("name");

						sr.diseases.add(di);

						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "disease";
							sp.index = -1;
							sr.hints.add(sp);
						}
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "disease";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("symptom")) {
					sr.hasResults = true;
					sr.symptoms = new ArrayList<SymptomItem2>();
					sr.hasSymptoms = true;
					sr.symptomCount = posobj.getInt("count");

					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						SymptomItem2 si = new SymptomItem2();
						si.symptomAlias = item.getString("alias");
						// Same shape as disease entries; alias, id and name are all required.
						si.symptomId = item.getInt("id");
						si.symptomName = item.getString("name");

						sr.symptoms.add(si);
						
						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "symptom";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "symptom";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("problem")) {
					sr.hasResults = true;
					sr.problems = new ArrayList<ProblemItem2>();
					sr.hasProblems = true;
					sr.problemCount = posobj.getInt("count");

					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						ProblemItem2 pi2 = new ProblemItem2();
						// Favor count, audio flag, doctor name, question, time, answer and problem
						// id are required; clinic title and image are read only when present.
						pi2.favorNum = item.getInt("favor_num");
						pi2.isAnswerAudio = item.getBoolean("is_answer_audio");
						pi2.docName = item.getString("doc_name");
						pi2.ask = item.getString("ask");
						pi2.time = item.getString("time");
						pi2.answer = item.getString("answer");
						pi2.problemId = item.getInt("problem_id");
						if (item.has("clinic_title")) {
							pi2.clinicTitle = item.getString("clinic_title");
						}
						if (item.has("image")) {
							pi2.image = item.getString("image");
						}

						sr.problems.add(pi2);
						
						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "problem";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "problem";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("news")) {
					sr.hasResults = true;
					sr.news = new ArrayList<NewsItem3>();
					sr.hasNews = true;
					sr.newsCount = posobj.getInt("count");

					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						NewsItem3 ni = new NewsItem3();
						ni.newsTitle = item.getString("title");
						// Both image fields, content and digest are required, so an item lacking
						// mini_img stops the parse.
						ni.newsImage = item.getString("image");
						ni.newsId = item.getInt("id");
						ni.newsContent = item.getString("content");
						ni.newsMiniImage = item.getString("mini_img");
						ni.newsDigest = item.getString("digest");
						
						sr.news.add(ni);
						
						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "news";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "news";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("hospital")) {
					sr.hasResults = true;
					sr.hospitals = new ArrayList<HospitalItem>();
					sr.hasHospitals = true;
					sr.hospitalCount = posobj.getInt("count");
					
					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						HospitalItem hi = new HospitalItem();
						// Unlike doctors, hospital distance is required and read with getInt, so a
						// missing dist throws and ends the parse.
						hi.hospitalDistance = item.getInt("dist");
						hi.hospitalName = item.getString("name");
						hi.hospitalGrade = item.getString("grade");
						// The phone flag is read from the camelCase key hasRegisterPhone and must
						// be a boolean or the strings true/false.
						hi.hospitalHasRegisterPhone = item.getBoolean("hasRegisterPhone");
						hi.hospitalAlias = item.getString("alias");
						hi.hospitalId = item.getString("id");
						
						sr.hospitals.add(hi);

						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "hospital";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "hospital";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("checkup")) {
					sr.hasResults = true;
					sr.checkups = new ArrayList<CheckupItem>();
					sr.hasCheckups = true;
					sr.checkupCount = posobj.getInt("count");
					
					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						CheckupItem ci = new CheckupItem();
						// Checkup id is kept as a string; id and name are both required.
						ci.checkupId = item.getString("id");
						ci.checkupName = item.getString("name");
						
						sr.checkups.add(ci);
						
						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "checkup";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "checkup";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("drug")) {
					sr.hasResults = true;
					sr.drugs = new ArrayList<DrugItem>();
					sr.hasDrugs = true;
					sr.drugCount = posobj.getInt("count");
					
					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						DrugItem di = new DrugItem();
						// Drug entries need id and name as strings.
						di.drugId = item.getString("id");
						di.drugName = item.getString("name");
						
						sr.drugs.add(di);
						
						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "drug";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "drug";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				} 
				else if (posobj.getInt("count") != 0 && posobj.getString("type").equals("doctor_recommends")) {
					sr.hasResults = true;
					sr.doctorRecommends = new ArrayList<DoctorRecommend>();
					sr.hasDoctorRecommends = true;
					sr.doctorRecommendCount = posobj.getInt("count");
					
					JSONArray resultS = new JSONArray(posobj.getString("result_set"));
					for (int j=0; j <= resultS.length()-1; j++) {
						JSONObject item = resultS.getJSONObject(j);
						DoctorRecommend dr = new DoctorRecommend();
						// Every recommendation key is optional, so a partial entry is still added
						// with absent fields left as DoctorRecommend sets them.
						if (item.has("doc_image")) {
							dr.docImage = item.getString("doc_image");
						}
						if (item.has("doc_name")) {
							dr.docName = item.getString("doc_name");
						}
						if (item.has("title")) {
							dr.title = item.getString("title");
						}
						if (item.has("hospital")) {
							dr.hospital = item.getString("hospital");
						}
						if (item.has("news_id")) {
							// news_id must be numeric when present, or getInt throws and ends the
							// parse.
							dr.newsId = item.getInt("news_id");
						}
						if (item.has("is_garsavio_doctor")) {
							dr.isGarsavioDoctor = item.getBoolean("is_garsavio_doctor");
						}
						if (item.has("doc_title")) {
							dr.docTitle = item.getString("doc_title");
						}
						if (item.has("doc_id")) {
							dr.docId = item.getString("doc_id");
						}
						
						sr.doctorRecommends.add(dr);
						
						// Hints use the type string doctor_recommends, matching the response's
						// type value.
						if (j == 0) {
							SearchPosition sp = new SearchPosition();
							sp.type = "doctor_recommends";
							sp.index = -1;
							sr.hints.add(sp);
						}
						
						if (j <= 2) {
							SearchPosition sp = new SearchPosition();
							sp.type = "doctor_recommends";
							sp.index = j;
							sr.hints.add(sp);
						}
					}
				}
			}
		} catch (JSONException e) {
		}

		// Reached after success or after any JSONException, so callers may get groups up to the
		// failing one filled and later groups absent.
		return new ApiResult(sr);
	}

}
