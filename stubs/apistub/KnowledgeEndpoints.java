/*
 * Part of the stand-in for the app's API server: the disease library, symptom self-check, drug and
 * checkup knowledge (the knowledge part). Everything is served from knowledge.json: condition details (with
 * their sub-diseases and drugs), health info and images by id; the combined search filters doctors (those of
 * nearby.json), diseases, symptoms, drugs and checkups by the word; the symptom check ranks the conditions
 * that share symptoms with the query.
 */
package apistub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class KnowledgeEndpoints {
    /** How many items of each group the combined search returns. */
    static final int PAGE = 10;

    private final JSONArray conditions;
    private final JSONArray symptoms;
    private final JSONArray drugs;
    private final JSONArray checkups;
    /** Doctors as the search lists them, built from the nearby part's data file (read only). */
    private final JSONArray doctors = new JSONArray();

    private KnowledgeEndpoints(JSONObject data, JSONObject nearby) throws JSONException {
        conditions = data.getJSONArray("conditions");
        symptoms = data.getJSONArray("symptoms");
        drugs = data.getJSONArray("drugs");
        checkups = data.getJSONArray("checkups");
        JSONArray hospitals = nearby.getJSONArray("hospitals");
        JSONArray docs = nearby.getJSONArray("doctors");
        for (int i = 0; i < docs.length(); i++) {
            JSONObject d = docs.getJSONObject(i);
            for (int h = 0; h < hospitals.length(); h++) {
                JSONArray depts = hospitals.getJSONObject(h).getJSONArray("departments");
                for (int k = 0; k < depts.length(); k++) {
                    if (depts.getJSONObject(k).getString("id").equals(d.getString("department"))) {
                        doctors.put(new JSONObject().put("id", d.getString("id")).put("name", d.getString("name"))
                                .put("alias", d.getString("good_at")).put("title", d.getString("title"))
                                .put("good_at", d.getString("good_at"))
                                .put("department_name", depts.getJSONObject(k).getString("name"))
                                .put("hospital_name", hospitals.getJSONObject(h).getString("name")));
                    }
                }
            }
        }
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        final KnowledgeEndpoints m;
        try {
            m = new KnowledgeEndpoints(ApiStubServer.data("knowledge.json"), ApiStubServer.data("nearby.json"));
        } catch (JSONException e) {
            throw new java.io.IOException(e);
        }
        s.route("GET /namcs/api_condition/*", m::conditionDetail);
        s.route("GET /namcs/api_symptoms/*", m::possibleConditions);
        s.route("GET /api/disease_detail/*", m::diseaseDetail);
        s.route("GET /api/condition/*", m::healthInfo);
        s.route("GET /api/disease_images/*", m::images);
        s.route("GET /api/search/", m::search);
        s.route("GET /api/drugdetail/*", m::drugDetail);
        s.route("GET /api/checkup/*", m::checkupDetail);
    }

    /** The path segment after the prefix, without slashes, e.g. "/api/x/12/" gives "12". */
    private static String segment(String path, String prefix) {
        String rest = path.substring(prefix.length());
        int slash = rest.indexOf('/');
        return java.net.URLDecoder.decode(slash < 0 ? rest : rest.substring(0, slash), java.nio.charset.StandardCharsets.UTF_8);
    }

    private JSONObject condition(String id) throws Exception {
        for (int i = 0; i < conditions.length(); i++) {
            JSONObject c = conditions.getJSONObject(i);
            if (String.valueOf(c.getInt("id")).equals(id)) return c;
        }
        throw new ApiStubServer.Status(404, "no such condition");
    }

    private static JSONObject byIdOrName(JSONArray list, String key) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (o.getString("id").equals(key) || o.getString("name").equalsIgnoreCase(key)) return o;
        }
        throw new ApiStubServer.Status(404, "not found");
    }

    /** /namcs/api_condition/{id}/: error 0 and the detail, or error 1 for an unknown id. */
    String conditionDetail(ApiStubServer.Call call) throws Exception {
        String id = segment(call.path, "/namcs/api_condition/");
        JSONObject c;
        try {
            c = condition(id);
        } catch (ApiStubServer.Status notFound) {
            return new JSONObject().put("error", 1).toString();
        }
        // Sub-diseases as [id, name] pairs; drugs as [id, name, code, score] rows: the drug's id number,
        // name and alias from the drugs list, and the condition's share for it.
        JSONArray levelTwo = c.has("level_two") ? c.getJSONArray("level_two") : new JSONArray();
        JSONArray medications = new JSONArray();
        JSONArray used = c.has("medications") ? c.getJSONArray("medications") : new JSONArray();
        for (int i = 0; i < used.length(); i++) {
            JSONObject d = byIdOrName(drugs, used.getJSONArray(i).getString(0));
            medications.put(new JSONArray().put(Integer.parseInt(d.getString("id").substring(1)))
                    .put(d.getString("name")).put(d.getString("alias")).put(used.getJSONArray(i).getDouble(1)));
        }
        return new JSONObject().put("error", 0).put("name", c.getString("name"))
                .put("description", c.getString("description"))
                .put("symptom_description", c.getString("symptom_description"))
                .put("food", c.getString("food")).put("attention", c.getString("attention"))
                .put("specialty", c.getString("specialty")).put("cure", c.getString("cure"))
                .put("etiology", c.getString("etiology")).put("test", c.getString("test"))
                .put("prevention", c.getString("prevention"))
                .put("levelIIs", levelTwo.toString()).put("medications", medications.toString()).toString();
    }

    /** /api/disease_detail/{id}/ in the shape DiseaseDetail.fromJson reads. */
    String diseaseDetail(ApiStubServer.Call call) throws Exception {
        JSONObject c = condition(segment(call.path, "/api/disease_detail/"));
        return new JSONObject().put("id", String.valueOf(c.getInt("id"))).put("name", c.getString("name"))
                .put("alias", c.getString("alias")).put("introduct", c.getString("description"))
                .put("cause_detail", c.getString("etiology")).put("symptom_desc", c.getString("symptom_description"))
                .put("food_desc", c.getString("food")).put("prevent", c.getString("prevention"))
                .put("checkup_desc", c.getString("test")).put("drug_desc", c.getString("cure")).toString();
    }

    /** /api/condition/{id}/health_info/ */
    String healthInfo(ApiStubServer.Call call) throws Exception {
        if (!call.path.endsWith("/health_info/")) throw new ApiStubServer.Status(404, "no such endpoint");
        JSONObject c = condition(segment(call.path, "/api/condition/"));
        return new JSONObject().put("health_id", c.getInt("health_id")).toString();
    }

    /** /api/disease_images/{id}: the images of a condition. */
    String images(ApiStubServer.Call call) throws Exception {
        return condition(segment(call.path, "/api/disease_images/")).getJSONArray("images").toString();
    }

    String drugDetail(ApiStubServer.Call call) throws Exception {
        JSONObject d = byIdOrName(drugs, segment(call.path, "/api/drugdetail/"));
        return new JSONObject().put("chinese_name", d.getString("name")).put("alias", d.getString("alias"))
                .put("effects", d.getString("effects")).put("side_effect", d.getString("side_effect"))
                .put("precautions", d.getString("precautions")).put("storage", d.getString("storage")).toString();
    }

    String checkupDetail(ApiStubServer.Call call) throws Exception {
        JSONObject c = byIdOrName(checkups, segment(call.path, "/api/checkup/"));
        return new JSONObject().put("name", c.getString("name")).put("alias", c.getString("alias"))
                .put("introduct", c.getString("introduct")).put("process", c.getString("process"))
                .put("normal_value", c.getString("normal_value")).put("notice", c.getString("notice"))
                .put("clinic_guide", c.getString("clinic_guide")).toString();
    }

    private static boolean matches(JSONObject o, String word) throws JSONException {
        String w = word.toLowerCase(Locale.ROOT);
        return o.getString("name").toLowerCase(Locale.ROOT).contains(w)
                || o.optString("alias", "").toLowerCase(Locale.ROOT).contains(w);
    }

    /** One result group: the count of all matches and the first PAGE of them. */
    private static JSONObject group(String type, JSONArray all, String word, boolean numericId) throws JSONException {
        JSONArray page = new JSONArray();
        int count = 0;
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.getJSONObject(i);
            if (!matches(o, word)) continue;
            count++;
            if (page.length() < PAGE) {
                JSONObject item = type.equals("doctor") ? new JSONObject(o.toString())
                        : new JSONObject().put("name", o.getString("name")).put("alias", o.optString("alias", ""));
                if (numericId) item.put("id", o.getInt("id")); else item.put("id", o.getString("id"));
                page.put(item);
            }
        }
        return new JSONObject().put("type", type).put("count", count).put("result_set", page.toString());
    }

    /** /api/search/?type=all|doctor|disease|symptom|drug|checkup&q=word */
    String search(ApiStubServer.Call call) throws Exception {
        String type = call.param("type", "all");
        String word = call.param("q", "").trim();
        JSONArray out = new JSONArray();
        if (word.isEmpty()) return out.toString();
        if (type.equals("all") || type.equals("doctor")) out.put(group("doctor", doctors, word, false));
        if (type.equals("all") || type.equals("disease")) out.put(group("disease", conditions, word, true));
        if (type.equals("all") || type.equals("symptom")) out.put(group("symptom", symptoms, word, true));
        if (type.equals("all") || type.equals("drug")) out.put(group("drug", drugs, word, false));
        if (type.equals("all") || type.equals("checkup")) out.put(group("checkup", checkups, word, false));
        return out.toString();
    }

    /**
     * /namcs/api_symptoms/{ids}/?gender=&age=: conditions that share a symptom with the query,
     * that fit the gender (sex 0 fits both) and, for an age above 0, the age range. Each is scored
     * by the share of symptoms in common (matched / (query + condition - matched)); the weights are
     * the scores divided by their sum, highest first (ties by id). other_symptoms are the remaining
     * symptoms of those conditions.
     */
    String possibleConditions(ApiStubServer.Call call) throws Exception {
        String ids = segment(call.path, "/namcs/api_symptoms/");
        int gender = call.intParam("gender", 0);
        int age = call.intParam("age", 0);
        List<Integer> query = new ArrayList<Integer>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) query.add(Integer.parseInt(id.trim()));
        }
        List<Object[]> ranked = new ArrayList<Object[]>();
        TreeSet<Integer> others = new TreeSet<Integer>();
        double total = 0;
        for (int i = 0; i < conditions.length(); i++) {
            JSONObject c = conditions.getJSONObject(i);
            int sex = c.getInt("sex");
            if (sex != 0 && sex != gender) continue;
            if (age > 0 && (age < c.getInt("age_min") || age > c.getInt("age_max"))) continue;
            JSONArray syms = c.getJSONArray("symptoms");
            int matched = 0;
            for (int j = 0; j < syms.length(); j++) {
                if (query.contains(syms.getInt(j))) matched++;
            }
            if (matched == 0) continue;
            for (int j = 0; j < syms.length(); j++) {
                if (!query.contains(syms.getInt(j))) others.add(syms.getInt(j));
            }
            double score = (double) matched / (query.size() + syms.length() - matched);
            total += score;
            ranked.add(new Object[] {c, score, matched, syms.length()});
        }
        ranked.sort((a, b) -> {
            int d = Double.compare((Double) b[1], (Double) a[1]);
            return d != 0 ? d : Integer.compare(((JSONObject) a[0]).optInt("id"), ((JSONObject) b[0]).optInt("id"));
        });
        JSONArray list = new JSONArray();
        for (Object[] r : ranked) {
            JSONObject c = (JSONObject) r[0];
            list.put(new JSONArray().put(c.getInt("id")).put(c.getString("name"))
                    .put(String.format(Locale.ROOT, "%d of %d symptoms", (Integer) r[2], (Integer) r[3]))
                    .put((Double) r[1] / total));
        }
        return new JSONObject().put("condition_list", list).put("other_symptoms", new JSONArray(others)).toString();
    }
}
