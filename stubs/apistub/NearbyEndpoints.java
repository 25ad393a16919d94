/*
 * Part of the stand-in for the app's API server: hospitals, drugstores, departments and doctors
 * near the user (the nearby part). Everything is served from nearby.json; distances are computed from the
 * la/lo the app sends, lists come nearest first, and "nearby" keeps only what lies within
 * RADIUS_M of that point.
 */
package apistub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NearbyEndpoints {
    /** What counts as nearby, in metres. */
    static final double RADIUS_M = 50000;

    private final JSONArray hospitals;
    private final JSONArray drugstores;
    private final JSONArray doctors;

    private NearbyEndpoints(JSONObject data) throws JSONException {
        hospitals = data.getJSONArray("hospitals");
        drugstores = data.getJSONArray("drugstores");
        doctors = data.getJSONArray("doctors");
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        final NearbyEndpoints m;
        try {
            m = new NearbyEndpoints(ApiStubServer.data("nearby.json"));
        } catch (JSONException e) {
            throw new java.io.IOException(e);
        }
        s.route("GET /api/hospital/nearby", call -> m.nearbyHospitals(call));
        s.route("GET /api/drugstore/nearby", call -> m.nearbyDrugstores(call));
        s.route("GET /api/hospital/search", call -> m.searchHospitals(call));
        s.route("GET /api/doctor/search", call -> m.searchDoctors(call));
        s.route("GET /api/hospital/*", call -> m.hospitalDetail(idAfter(call.path, "/api/hospital/")));
        s.route("GET /api/department/h/*", call -> m.departments(idAfter(call.path, "/api/department/h/")));
        s.route("GET /api/doctor/d/*", call -> m.departmentDoctors(idAfter(call.path, "/api/doctor/d/")));
        s.route("GET /api/doctor/*", call -> m.doctorDetail(idAfter(call.path, "/api/doctor/")));
    }

    private static String idAfter(String path, String prefix) {
        String id = path.substring(prefix.length());
        return id.endsWith("/") ? id.substring(0, id.length() - 1) : id;
    }

    /** Great-circle distance in metres. */
    static double distance(double la1, double lo1, double la2, double lo2) {
        double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2);
        double dp = p2 - p1, dl = Math.toRadians(lo2 - lo1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double coord(ApiStubServer.Call call, String name) throws ApiStubServer.Status {
        String v = call.param(name, null);
        if (v == null || v.isEmpty()) throw new ApiStubServer.Status(400, "missing " + name);
        return Double.parseDouble(v);
    }

    private static boolean contains(String text, String q) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    /** Copies of the items with "dist" (metres) from the call's la/lo, nearest first, optionally within the radius. */
    private static List<JSONObject> byDistance(JSONArray items, ApiStubServer.Call call, boolean nearOnly)
            throws Exception {
        double la = coord(call, "la"), lo = coord(call, "lo");
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = new JSONObject(items.getJSONObject(i).toString());
            double d = distance(la, lo, it.getDouble("lat"), it.getDouble("lng"));
            if (nearOnly && d > RADIUS_M) continue;
            it.put("dist", Math.round(d));
            out.add(it);
        }
        out.sort(Comparator.comparingDouble(o -> o.optDouble("dist")));
        return out;
    }

    private static JSONObject brief(JSONObject hospital) throws JSONException {
        JSONObject h = new JSONObject(hospital.toString());
        h.remove("departments");
        return h;
    }

    private JSONObject hospital(String id) throws Exception {
        for (int i = 0; i < hospitals.length(); i++) {
            if (hospitals.getJSONObject(i).getString("id").equals(id)) return hospitals.getJSONObject(i);
        }
        throw new ApiStubServer.Status(404, "no hospital " + id);
    }

    /** The hospital and department a department id belongs to, or null. */
    private JSONObject[] departmentOf(String deptId) throws JSONException {
        for (int i = 0; i < hospitals.length(); i++) {
            JSONArray depts = hospitals.getJSONObject(i).getJSONArray("departments");
            for (int j = 0; j < depts.length(); j++) {
                if (depts.getJSONObject(j).getString("id").equals(deptId)) {
                    return new JSONObject[] {hospitals.getJSONObject(i), depts.getJSONObject(j)};
                }
            }
        }
        return null;
    }

    String nearbyHospitals(ApiStubServer.Call call) throws Exception {
        String department = call.param("department", null);
        JSONArray out = new JSONArray();
        for (JSONObject h : byDistance(hospitals, call, true)) {
            if (department != null) {
                boolean has = false;
                JSONArray depts = h.getJSONArray("departments");
                for (int j = 0; j < depts.length(); j++) has |= contains(depts.getJSONObject(j).getString("name"), department);
                if (!has) continue;
            }
            out.put(brief(h));
        }
        return out.toString();
    }

    String nearbyDrugstores(ApiStubServer.Call call) throws Exception {
        return new JSONArray(byDistance(drugstores, call, true)).toString();
    }

    String searchHospitals(ApiStubServer.Call call) throws Exception {
        String q = call.param("q", "");
        JSONArray out = new JSONArray();
        for (JSONObject h : byDistance(hospitals, call, "local".equals(call.param("scope", "all")))) {
            if (contains(h.getString("name"), q) || contains(h.optString("alias"), q)) out.put(brief(h));
        }
        return new JSONObject().put("result_set", out).toString();
    }

    String searchDoctors(ApiStubServer.Call call) throws Exception {
        String q = call.param("q", "");
        boolean byDept = "1".equals(call.param("dep", "0"));
        boolean local = "local".equals(call.param("scope", "all"));
        List<JSONObject> near = byDistance(hospitals, call, local);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doc = doctors.getJSONObject(i);
            JSONObject[] hd = departmentOf(doc.getString("department"));
            if (hd == null) continue;
            String deptName = hd[1].getString("name");
            boolean match = byDept ? contains(deptName, q) : contains(doc.getString("name"), q) || contains(doc.optString("good_at"), q);
            if (!match) continue;
            for (JSONObject h : near) {
                if (h.getString("id").equals(hd[0].getString("id"))) {
                    found.add(new JSONObject().put("id", doc.getString("id")).put("name", doc.getString("name"))
                            .put("title", doc.getString("title")).put("dist", h.getLong("dist"))
                            .put("department_name", deptName).put("good_at", doc.optString("good_at"))
                            .put("hospital_name", h.getString("name")));
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> o.optDouble("dist")));
        return new JSONObject().put("result_set", new JSONArray(found)).toString();
    }

    String hospitalDetail(String id) throws Exception {
        return hospital(id).toString();
    }

    String departments(String hospitalId) throws Exception {
        return hospital(hospitalId).getJSONArray("departments").toString();
    }

    String departmentDoctors(String deptId) throws Exception {
        if (departmentOf(deptId) == null) throw new ApiStubServer.Status(404, "no department " + deptId);
        JSONArray out = new JSONArray();
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doc = doctors.getJSONObject(i);
            if (doc.getString("department").equals(deptId)) {
                out.put(new JSONObject().put("id", doc.getString("id")).put("name", doc.getString("name"))
                        .put("title", doc.getString("title")));
            }
        }
        return out.toString();
    }

    String doctorDetail(String id) throws Exception {
        for (int i = 0; i < doctors.length(); i++) {
            JSONObject doc = doctors.getJSONObject(i);
            if (!doc.getString("id").equals(id)) continue;
            JSONObject[] hd = departmentOf(doc.getString("department"));
            JSONObject out = new JSONObject(doc.toString());
            out.remove("department");
            out.put("department_name", hd[1].getString("name"));
            out.put("hospital", brief(hd[0]));
            return out.toString();
        }
        throw new ApiStubServer.Status(404, "no doctor " + id);
    }
}
