/*
 * Keeps app state in one private SharedPreferences file, with each value under its own key and
 * every write made synchronously with commit. The collection lists all follow one scheme: each is
 * a JSON array string of row arrays whose first element is the id. The private helpers rows, save,
 * column, contains, remove and add read, filter and rewrite the whole array on every change. The
 * save methods replace a collection with the server's list wholesale, while the add and remove
 * methods edit it one row at a time.
 */
package me.garsavio.GarsavioDoctorClassic.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClassic.api.request.DoctorItem;
import me.garsavio.GarsavioDoctorClassic.api.request.PatientProfile;
import me.garsavio.GarsavioDoctorClassic.api.request.ProblemItem;
import me.garsavio.GarsavioDoctorClassic.database.ResultInfo;
import me.garsavio.GarsavioDoctorClassic.f.Hospital;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local store in the "pref_store" preferences: start-up image urls and flags, the daily retry
 * count, the crashes not sent yet, new-feature marks, the chosen patient profile, search history and the
 * collected diseases, doctors, hospitals and problems (each kept as a JSON array of
 * [id, name] rows, newest first).
 */
public final class PrefStore {
	/**
	 * Built from the first context passed to getInstance and kept from then on; contexts passed
	 * later are ignored.
	 */
	private static PrefStore instance;
	private final SharedPreferences prefs;

	public PrefStore(Context context) {
		// Takes the application context, so the store holds on to no activity.
		prefs = context.getApplicationContext().getSharedPreferences("pref_store", Context.MODE_PRIVATE);
	}

	public static PrefStore getInstance(Context context) {
		if (instance == null) {
			instance = new PrefStore(context);
		}
		return instance;
	}

	public String getLoadingImageUrl() {
		return prefs.getString("loading_image_url", "");
	}

	public void setLoadingImageUrl(String url) {
		prefs.edit().putString("loading_image_url", url).commit();
	}

	public String getIndexImageUrl() {
		return prefs.getString("index_image_url", "");
	}

	public void setIndexImageUrl(String url) {
		prefs.edit().putString("index_image_url", url).commit();
	}

	public boolean isImageDownloaded() {
		return prefs.getBoolean("loading_image_downloaded", false);
	}

	public void setImageDownloaded(boolean downloaded) {
		prefs.edit().putBoolean("loading_image_downloaded", downloaded).commit();
	}

	public boolean isIndexImageDownloaded() {
		return prefs.getBoolean("index_image_downloaded", false);
	}

	public void setIndexImageDownloaded(boolean downloaded) {
		prefs.edit().putBoolean("index_image_downloaded", downloaded).commit();
	}

	public int getDailyDataCount() {
		return prefs.getInt("daily_data_count", 0);
	}

	public void setDailyDataCount(int count) {
		prefs.edit().putInt("daily_data_count", count).commit();
	}

	public String getCrashInfo() {
		return prefs.getString("crash_info", "");
	}

	/** Adds a crash message to the JSON array of those not sent yet; "" clears them once sent. */
	public void addCrashInfo(String info) {
		String kept = "";
		if (!"".equals(info)) {
			JSONArray crashes;
			try {
				// When nothing is stored the value is "", which new JSONArray rejects, so the
				// first crash starts a fresh array. Messages are appended oldest first: "a" then
				// "b" gives ["a","b"]. A null info is stored as "null".
				crashes = new JSONArray(getCrashInfo());
			} catch (JSONException e) {
				crashes = new JSONArray();
			}
			kept = crashes.put(String.valueOf(info)).toString();
		}
		prefs.edit().putString("crash_info", kept).commit();
	}

	public int getNewFeatureRnb() {
		return prefs.getInt("new_feature_rnb", 0);
	}

	public void setNewFeatureRnb(int value) {
		prefs.edit().putInt("new_feature_rnb", value).commit();
	}

	public void savePatientProfile(PatientProfile profile) {
		JSONObject json = new JSONObject();
		try {
			json.put("id", profile.id);
			json.put("name", profile.name);
			json.put("sex", profile.sex);
			json.put("age", profile.age);
			json.put("birthday", profile.birthday);
		} catch (JSONException e) {
		}
		// A JSONException only stops the filling of the object; whatever was put before it is
		// still saved.
		prefs.edit().putString("patient_profile", json.toString()).commit();
	}

	/** The saved profile, or null when none was chosen. */
	public PatientProfile getPatientProfile() {
		try {
			// When nothing was saved the value is "", the JSONObject constructor throws, and the
			// result is null; missing fields come back as 0 or "".
			JSONObject json = new JSONObject(prefs.getString("patient_profile", ""));
			PatientProfile profile = new PatientProfile();
			profile.id = json.optInt("id");
			profile.name = json.optString("name");
			profile.sex = json.optString("sex");
			profile.age = json.optString("age");
			profile.birthday = json.optString("birthday");
			return profile;
		} catch (JSONException e) {
			return null;
		}
	}

	public ArrayList getSearchKnowledge() {
		return column("search_knowledge", 0);
	}

	/** The query moves to the front; at most 10 are kept. */
	public void addSearchKnowledge(String query) {
		// Any earlier copy of the query is dropped first, then the query goes in front with at
		// most 9 older ones. With ten queries saved, adding a new one drops the oldest, while
		// repeating the fifth moves it to the front and keeps all ten.
		JSONArray rows = remove(rows("search_knowledge"), query);
		JSONArray result = new JSONArray().put(new JSONArray().put(query));
		for (int i = 0; i < rows.length() && i < 9; i++) {
			result.put(rows.opt(i));
		}
		save("search_knowledge", result);
	}

	public void clearSearchKnowledge() {
		save("search_knowledge", new JSONArray());
	}

	public boolean isDiseaseCollected(String id) {
		return contains("collect_diseases", id);
	}

	public void addCollectDisease(String id, String name) {
		add("collect_diseases", new JSONArray().put(id).put(name));
	}

	public void removeCollectDisease(String id) {
		save("collect_diseases", remove(rows("collect_diseases"), id));
	}

	public ArrayList getCollectDiseases() {
		return column("collect_diseases", 0);
	}

	/**
	 * Replaces the list with the server's: local diseases by id, symptoms by "-" id, other
	 * diseases by their title.
	 */
	public void saveCollectDiseases(ArrayList items) {
		JSONArray result = new JSONArray();
		for (Object item : items) {
			ResultInfo info = (ResultInfo) item;
			// A local disease with id 12 is stored as "12", a symptom with id 12 as "-12", and
			// anything else under its title, each with summary as its name. isDiseaseCollected
			// must be given the id in that same form.
			String id = "diseaseLocal".equals(info.content) ? String.valueOf(info.id)
					: "diseaseSymptom".equals(info.content) ? "-" + info.id : info.title;
			result.put(new JSONArray().put(id).put(info.summary));
		}
		save("collect_diseases", result);
	}

	public boolean isDoctorCollected(String id) {
		return contains("collect_doctors", id);
	}

	public void addCollectDoctor(String name, String id) {
		// The parameters come name first but the row is stored id first, so column 0 and
		// isDoctorCollected work on the id.
		add("collect_doctors", new JSONArray().put(id).put(name));
	}

	public void removeCollectDoctor(String id) {
		save("collect_doctors", remove(rows("collect_doctors"), id));
	}

	public ArrayList getCollectDoctors() {
		return column("collect_doctors", 0);
	}

	/** Replaces the doctors with the server's list. */
	public void saveCollectDoctors(ArrayList items) {
		JSONArray result = new JSONArray();
		for (Object item : items) {
			DoctorItem doctor = (DoctorItem) item;
			result.put(new JSONArray().put(doctor.doctorId).put(doctor.doctorName));
		}
		save("collect_doctors", result);
	}

	public boolean isHospitalCollected(String id) {
		return contains("collect_hospitals", id);
	}

	public void addCollectHospital(String name, String id, boolean hasRegisterPhone) {
		// The same order swap as addCollectDoctor; the third element keeps hasRegisterPhone so
		// that getCollectHospitals can rebuild the Hospital.
		add("collect_hospitals", new JSONArray().put(id).put(name).put(hasRegisterPhone));
	}

	public void removeCollectHospital(String id) {
		save("collect_hospitals", remove(rows("collect_hospitals"), id));
	}

	public ArrayList getCollectHospitals() {
		ArrayList hospitals = new ArrayList();
		JSONArray rows = rows("collect_hospitals");
		for (int i = 0; i < rows.length(); i++) {
			JSONArray row = rows.optJSONArray(i);
			Hospital hospital = new Hospital();
			hospital.setId(row.optString(0));
			hospital.setName(row.optString(1));
			// optBoolean gives false when a row has no third element.
			hospital.setHasRegisterPhone(row.optBoolean(2));
			hospitals.add(hospital);
		}
		return hospitals;
	}

	public void saveCollectHospitals(ArrayList items) {
		JSONArray result = new JSONArray();
		for (Object item : items) {
			Hospital hospital = (Hospital) item;
			result.put(new JSONArray().put(hospital.getId()).put(hospital.getName()).put(hospital.isHasRegisterPhone()));
		}
		save("collect_hospitals", result);
	}

	public boolean isCollected(String problemId) {
		return contains("collect_problems", problemId);
	}

	public void addCollection(String problemId) {
		// Problem rows hold only the id, so getCollectProblems returns ids and no names.
		add("collect_problems", new JSONArray().put(problemId));
	}

	public void removeCollection(String problemId) {
		save("collect_problems", remove(rows("collect_problems"), problemId));
	}

	public ArrayList getCollectProblems() {
		return column("collect_problems", 0);
	}

	/** Replaces the problems with the server's list. */
	public void saveCollectProblems(ArrayList items) {
		JSONArray result = new JSONArray();
		for (Object item : items) {
			result.put(new JSONArray().put(((ProblemItem) item).problemId));
		}
		save("collect_problems", result);
	}

	private JSONArray rows(String key) {
		try {
			// A missing key reads as an empty array, and a stored string that no longer parses is
			// treated as empty too, so the next save overwrites it.
			return new JSONArray(prefs.getString(key, "[]"));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private void save(String key, JSONArray rows) {
		prefs.edit().putString(key, rows.toString()).commit();
	}

	private ArrayList column(String key, int index) {
		ArrayList values = new ArrayList();
		JSONArray rows = rows(key);
		for (int i = 0; i < rows.length(); i++) {
			// optString gives "" when a row is shorter than index.
			values.add(rows.optJSONArray(i).optString(index));
		}
		return values;
	}

	private boolean contains(String key, String id) {
		// A linear scan with String.equals over the whole first column, so an id must match
		// exactly, including the "-" prefix of a symptom.
		return column(key, 0).contains(id);
	}

	private static JSONArray remove(JSONArray rows, String id) {
		JSONArray result = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			// Keeps the order of the other rows and drops every row with that id, not only the
			// first.
			if (!rows.optJSONArray(i).optString(0).equals(id)) {
				result.put(rows.opt(i));
			}
		}
		return result;
	}

	/** A row whose id is already there replaces it at the front. */
	private void add(String key, JSONArray row) {
		// For [["2","b"],["1","a"]], adding ["1","c"] removes the old row and gives
		// [["1","c"],["2","b"]], so ids stay unique and the newest row is first.
		JSONArray rows = remove(rows(key), row.optString(0));
		JSONArray result = new JSONArray().put(row);
		for (int i = 0; i < rows.length(); i++) {
			result.put(rows.opt(i));
		}
		save(key, result);
	}
}
