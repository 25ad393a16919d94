/*
 * Part of the stand-in for the app's API server: clinics and their doctors (the clinic part). Doctors,
 * prices, phone-consult hours, sample answers and doctor recommendations come from clinic.json; the
 * server keeps the remarks users leave on their orders (a doctor's star and review count follow
 * them) and the clinic (phone consult) orders users make; each user's collected doctors are the
 * favourite doctors UserCenterEndpoints keeps, and an order's paid mark is PaymentEndpoints's.
 */
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ClinicEndpoints {
    /** A clinic order: a phone consult booked with a doctor, and the problem it opens. */
    static final class Order {
        String id, problemId, user, docId, inquiryTime, telNo;
        int cost;
        boolean viewed;
    }

    private final Map<String, JSONObject> doctors = new LinkedHashMap<String, JSONObject>();
    private final Map<String, List<JSONObject>> remarks = new LinkedHashMap<String, List<JSONObject>>();
    private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    private final JSONArray recommends;
    private int nextId = 1;

    private ClinicEndpoints(JSONObject data) throws Exception {
        JSONArray ds = data.getJSONArray("doctors");
        for (int i = 0; i < ds.length(); i++) {
            JSONObject d = ds.getJSONObject(i);
            doctors.put(d.getString("id"), d);
            List<JSONObject> list = new ArrayList<JSONObject>();
            JSONArray rs = d.getJSONArray("remarks");
            for (int j = 0; j < rs.length(); j++) list.add(remark(rs.getJSONObject(j)));
            remarks.put(d.getString("id"), list);
        }
        recommends = data.getJSONArray("recommends");
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        ClinicEndpoints m;
        try {
            m = new ClinicEndpoints(ApiStubServer.data("clinic.json"));
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        s.route("GET /api/clinic/*", m::clinicGet);
        s.route("GET /api/clinic/user_order/", m::orderList);
        s.route("POST /api/clinic/user_order/creation/", m::createOrder);
        s.route("GET /api/my_doctors/", m::myDoctors);
        s.route("GET /api/similar_problems/", call -> m.similar(call).toString());
        s.route("GET /api/similar_content/", m::similarContent);
        // the profile page of each clinic doctor (other doctors are another module's)
        for (String id : m.doctors.keySet()) s.route("GET /api/doctor/" + id, call -> m.profile(id));
        s.route("POST /api/my_doctors/collect/", m::collect);
        // remarks on the problems that clinic orders open; their ids start with "c"
        s.route("POST /api/problem/c*", m::remarkOrder);
    }

    private JSONObject remark(JSONObject r) throws Exception {
        return new JSONObject().put("id", nextId++).put("star", r.getDouble("star"))
                .put("remark", r.getString("remark")).put("time", r.getString("time")).put("user", r.getString("user"));
    }

    private String clinicGet(ApiStubServer.Call call) throws Exception {
        String[] parts = call.path.split("/");
        // /api/clinic/{no}/doctor/
        if (parts.length == 5 && parts[4].equals("doctor") && parts[3].matches("\\d+")) {
            return doctorList(Integer.parseInt(parts[3]), call);
        }
        // /api/clinic/doctor/{id}/detail/
        if (parts.length == 6 && parts[3].equals("doctor") && parts[5].equals("detail")) {
            return detail(doctor(parts[4])).toString();
        }
        if (call.path.equals("/api/clinic/doctor_recommends/")) {
            return recommendList(call);
        }
        if (call.path.equals("/api/clinic/problem/")) {
            return problemList(call);
        }
        throw new ApiStubServer.Status(404, "no such endpoint");
    }

    private JSONObject doctor(String id) throws Exception {
        JSONObject d = doctors.get(id);
        if (d == null) throw new ApiStubServer.Status(404, "no doctor " + id);
        return d;
    }

    /** The star shown for a doctor: the mean of the remarks, or the data file's when none. */
    private double star(JSONObject d) throws Exception {
        List<JSONObject> rs = remarks.get(d.getString("id"));
        if (rs.isEmpty()) return d.getDouble("star");
        double sum = 0;
        for (JSONObject r : rs) sum += r.getDouble("star");
        return Math.round(sum / rs.size() * 10) / 10.0;
    }

    private JSONObject brief(JSONObject d) throws Exception {
        int reviews = remarks.get(d.getString("id")).size();
        return new JSONObject().put("id", d.getString("id")).put("name", d.getString("name"))
                .put("department", d.getString("department")).put("favor_num", reviews)
                .put("reply_num", d.getInt("reply_num")).put("title", d.getString("title"))
                .put("hospital", d.getString("hospital")).put("image", d.getString("image"))
                .put("good_at", d.getString("good_at")).put("clinic_title", d.getString("clinic_title"))
                .put("star", star(d)).put("assess_num", reviews)
                .put("is_good", d.getBoolean("is_good")).put("is_quick", d.getBoolean("is_quick"));
    }

    /** One page of a clinic's doctors; doc_type n is all, g the highly rated, q the quick ones. */
    private String doctorList(int clinicNo, ApiStubServer.Call call) throws Exception {
        String type = call.param("doc_type", "n");
        int start = call.intParam("start_num", 0), limit = call.intParam("limit", 20);
        JSONArray page = new JSONArray();
        int seen = 0;
        for (JSONObject d : doctors.values()) {
            if (d.getInt("clinic_no") != clinicNo) continue;
            if (type.equals("g") && !d.getBoolean("is_good")) continue;
            if (type.equals("q") && !d.getBoolean("is_quick")) continue;
            if (seen++ >= start && page.length() < limit) page.put(brief(d));
        }
        return page.toString();
    }

    private JSONObject detail(JSONObject d) throws Exception {
        String id = d.getString("id");
        JSONObject o = brief(d);
        o.put("clinic_no", String.valueOf(d.getInt("clinic_no"))).put("cost", String.valueOf(d.getInt("tel_price")))
                .put("duration", d.getString("duration")).put("cost_text", d.getString("cost_text"))
                .put("tel_price", d.getInt("tel_price")).put("pro_price", d.getInt("pro_price"))
                .put("classic_pro", d.getJSONArray("classic_pro"));
        JSONArray hours = new JSONArray();
        JSONArray days = d.getJSONArray("hours");
        for (int i = 0; i < days.length(); i++) {
            JSONObject day = days.getJSONObject(i);
            JSONArray slots = new JSONArray();
            JSONArray times = day.getJSONArray("times");
            for (int j = 0; j < times.length(); j++) {
                String when = day.getString("date") + " " + times.getString(j);
                slots.put(new JSONObject().put("time", times.getString(j)).put("available", booked(id, when) ? 0 : 1));
            }
            hours.put(new JSONObject().put("date", day.getString("date")).put("weekday", day.getString("weekday"))
                    .put("date_str", day.getString("date").substring(5)).put("hour", slots));
        }
        o.put("inquiry_hour", hours);
        int[] perStar = new int[6];
        JSONArray remarkList = new JSONArray();
        List<JSONObject> rs = remarks.get(id);
        for (int i = rs.size() - 1; i >= 0; i--) {
            JSONObject r = rs.get(i);
            perStar[(int) Math.round(r.getDouble("star"))]++;
            remarkList.put(new JSONObject().put("id", r.getInt("id")).put("star", r.getDouble("star"))
                    .put("remark", r.getString("remark")).put("time", r.getString("time")));
        }
        JSONArray starList = new JSONArray();
        for (int s = 5; s >= 1; s--) starList.put(new JSONObject().put("star", s).put("number", perStar[s]));
        return o.put("star_list", starList).put("remark_list", remarkList);
    }

    private boolean booked(String docId, String when) throws Exception {
        for (Order o : orders.values()) {
            if (o.docId.equals(docId) && o.inquiryTime.equals(when)) return true;
        }
        return false;
    }

    /**
     * The answered problems of a clinic (clinic_no) or of one doctor (doc_id), newest first
     * (sort=1) or most liked first (sort=0), paged; query_tag, when given, must occur in the
     * question.
     */
    private String problemList(ApiStubServer.Call call) throws Exception {
        String docId = call.param("doc_id", null);
        int clinicNo = call.intParam("clinic_no", -1);
        String tag = call.param("query_tag", "");
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject d : doctors.values()) {
            if (docId != null ? !d.getString("id").equals(docId) : d.getInt("clinic_no") != clinicNo) continue;
            JSONArray pros = d.getJSONArray("classic_pro");
            for (int i = 0; i < pros.length(); i++) {
                JSONObject p = pros.getJSONObject(i);
                if (!tag.isEmpty() && !p.getString("ask").contains(tag)) continue;
                found.add(new JSONObject().put("ask", p.getString("ask")).put("answer", p.getString("answer"))
                        .put("favor_num", p.getInt("favor_num")).put("problem_id", String.valueOf(p.getInt("id")))
                        .put("is_favor", false).put("is_answer_audio", false).put("clinic_title", d.getString("clinic_title"))
                        .put("doc_name", d.getString("name")).put("image", d.getString("image")).put("doc_id", d.getString("id"))
                        .put("time", p.getString("time")).put("doc_hospital", d.getString("hospital")));
            }
        }
        boolean byTime = call.intParam("sort", 1) == 1;
        found.sort((x, y) -> byTime ? y.optString("time").compareTo(x.optString("time"))
                : Integer.compare(y.optInt("favor_num"), x.optInt("favor_num")));
        int start = call.intParam("start_num", 0), count = call.intParam("count", 20);
        JSONArray page = new JSONArray();
        for (int i = start; i < found.size() && page.length() < count; i++) page.put(found.get(i));
        return page.toString();
    }

    private String profile(String id) throws Exception {
        JSONObject d = doctor(id);
        return new JSONObject().put("id", id).put("name", d.getString("name")).put("title", d.getString("title"))
                .put("good_at", d.getString("good_at")).put("department_name", d.getString("department"))
                .put("description", d.getString("clinic_title") + ", " + d.getString("hospital"))
                .put("image", d.getString("image"))
                .put("hospital", new JSONObject().put("name", d.getString("hospital"))).toString();
    }

    /** The clinic a problem belongs to: of its sample answer or of its clinic order; -1 if unknown. */
    private int clinicOf(String problemId) throws Exception {
        for (Order o : orders.values()) {
            if (o.problemId.equals(problemId)) return doctor(o.docId).getInt("clinic_no");
        }
        for (JSONObject d : doctors.values()) {
            JSONArray pros = d.getJSONArray("classic_pro");
            for (int i = 0; i < pros.length(); i++) {
                if (String.valueOf(pros.getJSONObject(i).getInt("id")).equals(problemId)) return d.getInt("clinic_no");
            }
        }
        return -1;
    }

    /** Answered problems of the same clinic as problem_id (of every clinic when it is unknown). */
    private JSONArray similar(ApiStubServer.Call call) throws Exception {
        String problemId = call.param("problem_id", "");
        int clinicNo = clinicOf(problemId);
        JSONArray list = new JSONArray();
        for (JSONObject d : doctors.values()) {
            if (clinicNo != -1 && d.getInt("clinic_no") != clinicNo) continue;
            JSONArray pros = d.getJSONArray("classic_pro");
            for (int i = 0; i < pros.length(); i++) {
                JSONObject p = pros.getJSONObject(i);
                if (String.valueOf(p.getInt("id")).equals(problemId)) continue;
                list.put(new JSONObject().put("ask", p.getString("ask")).put("answer", p.getString("answer"))
                        .put("collect_num", p.getInt("favor_num")).put("problem_id", String.valueOf(p.getInt("id")))
                        .put("is_collect", false).put("clinic_title", d.getString("clinic_title")).put("doc_id", d.getString("id"))
                        .put("doc_name", d.getString("name")).put("image", d.getString("image"))
                        .put("doc_hospital", d.getString("hospital")).put("time", p.getString("time")));
            }
        }
        return list;
    }

    private String similarContent(ApiStubServer.Call call) throws Exception {
        int clinicNo = clinicOf(call.param("problem_id", ""));
        JSONArray docs = new JSONArray();
        for (int i = 0; i < recommends.length(); i++) {
            JSONObject r = recommends.getJSONObject(i);
            if (clinicNo != -1 && r.getInt("clinic_no") != clinicNo) continue;
            JSONObject d = doctor(r.getString("doc_id"));
            docs.put(new JSONObject().put("doc_id", d.getString("id")).put("doc_name", d.getString("name"))
                    .put("doc_image", d.getString("image")).put("title", r.getString("title"))
                    .put("hospital", d.getString("hospital")).put("news_id", r.getInt("news_id")));
        }
        return new JSONObject().put("similar_problems", similar(call)).put("doctor_recommends", docs).toString();
    }

    /** Recommendations of a clinic, paged; query, when given, must occur in the title or name. */
    private String recommendList(ApiStubServer.Call call) throws Exception {
        int clinicNo = call.intParam("clinic_no", 0);
        int start = call.intParam("start_num", 0), count = call.intParam("count", 20);
        String query = call.param("query", "").toLowerCase();
        JSONArray page = new JSONArray();
        int seen = 0;
        for (int i = 0; i < recommends.length(); i++) {
            JSONObject r = recommends.getJSONObject(i);
            if (r.getInt("clinic_no") != clinicNo) continue;
            JSONObject d = doctor(r.getString("doc_id"));
            if (!query.isEmpty() && !(r.getString("title") + " " + d.getString("name")).toLowerCase().contains(query)) continue;
            if (seen++ < start || page.length() >= count) continue;
            page.put(new JSONObject().put("doc_id", d.getString("id")).put("doc_name", d.getString("name"))
                    .put("doc_image", d.getString("image")).put("doc_title", d.getString("title"))
                    .put("hospital", d.getString("hospital")).put("title", r.getString("title"))
                    .put("news_id", r.getInt("news_id")).put("is_garsavio_doctor", true));
        }
        return page.toString();
    }

    private static String user(ApiStubServer.Call call) throws Exception {
        if (call.user == null) throw new ApiStubServer.Status(403, "not logged in");
        return call.user;
    }

    /** Books a phone consult at a free time of the doctor's hours; the order starts unpaid. */
    private String createOrder(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        JSONObject d = doctors.get(call.param("doc_id", ""));
        String when = call.param("inquiry_time", "");
        if (d == null || d.getInt("tel_price") < 0) return new JSONObject().put("error", 2).toString();
        boolean offered = false;
        JSONArray days = d.getJSONArray("hours");
        for (int i = 0; i < days.length(); i++) {
            JSONArray times = days.getJSONObject(i).getJSONArray("times");
            for (int j = 0; j < times.length(); j++) {
                offered |= when.equals(days.getJSONObject(i).getString("date") + " " + times.getString(j));
            }
        }
        if (!offered || booked(d.getString("id"), when)) return new JSONObject().put("error", 1).toString();
        Order o = new Order();
        o.id = "o" + nextId++;
        o.problemId = "c" + nextId++;
        o.user = user;
        o.docId = d.getString("id");
        o.inquiryTime = when;
        o.telNo = call.param("tel_no", "");
        o.cost = d.getInt("tel_price");
        orders.put(o.id, o);
        PaymentEndpoints.newOrder(o.id, o.problemId, o.cost);
        return new JSONObject().put("error", 0).put("order_id", o.id).put("problem_id", o.problemId)
                .put("order_time", when).toString();
    }

    private String orderList(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        JSONArray list = new JSONArray();
        for (Order o : orders.values()) {
            if (!o.user.equals(user)) continue;
            JSONObject d = doctor(o.docId);
            list.put(new JSONObject().put("cost", o.cost).put("doc_department", d.getString("department"))
                    .put("doc_id", o.docId).put("doc_image", d.getString("image")).put("doc_name", d.getString("name"))
                    .put("doc_title", d.getString("title")).put("duration", Integer.parseInt(d.getString("duration")))
                    .put("doc_hospital", d.getString("hospital")).put("order_id", o.id).put("problem_id", o.problemId)
                    .put("inquiry_time", o.inquiryTime).put("tel_no", o.telNo).put("star", star(d))
                    // t called and rated, s paid and scheduled, i not paid yet
                    .put("status", rated(o) ? "t" : PaymentEndpoints.orders.get(o.id).paid ? "s" : "i")
                    .put("problem_title", "Phone consult with " + d.getString("name"))
                    .put("is_viewed", o.viewed));
        }
        return list.toString();
    }

    private boolean rated(Order o) throws Exception {
        for (JSONObject r : remarks.get(o.docId)) {
            if (r.optString("problem_id").equals(o.problemId)) return true;
        }
        return false;
    }

    /** POST /api/problem/{problemId}/assess/: the order's owner rates the doctor, once. */
    private String remarkOrder(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        String[] parts = call.path.split("/");
        if (parts.length != 5 || !parts[4].equals("assess")) throw new ApiStubServer.Status(404, "no such endpoint");
        Order order = null;
        for (Order o : orders.values()) {
            if (o.problemId.equals(parts[3])) order = o;
        }
        if (order == null || !order.user.equals(user)) throw new ApiStubServer.Status(404, "no such order");
        if (rated(order)) throw new ApiStubServer.Status(409, "already rated");
        int star = call.intParam("star", 0);
        if (star < 1 || star > 5) throw new ApiStubServer.Status(400, "star must be 1 to 5");
        JSONObject r = remark(new JSONObject().put("star", star).put("remark", call.param("remark", ""))
                .put("time", java.time.LocalDate.now().toString()).put("user", user));
        remarks.get(order.docId).add(r.put("problem_id", order.problemId));
        return new JSONObject().put("status", "c").put("created_time_ms", String.valueOf(System.currentTimeMillis()))
                .put("title", "Phone consult").put("assessment_choice", star).put("id", order.problemId)
                .put("doc_id", order.docId).toString();
    }

    /** The user's collected doctors of the clinics, newest first. */
    private String myDoctors(ApiStubServer.Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (String id : UserCenterEndpoints.favouriteDoctors(user(call))) {
            if (doctors.containsKey(id)) list.put(brief(doctors.get(id)));
        }
        return list.toString();
    }

    private String collect(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        List<String> ids = UserCenterEndpoints.favouriteDoctors(user);
        for (String id : call.param("doctor_ids", "").split(",")) {
            if (id.isEmpty()) continue;
            doctor(id);
            ids.remove(id);
            if (call.param("collect", "1").equals("1")) ids.add(0, id);
        }
        return new JSONObject().put("error", 0).toString();
    }
}
