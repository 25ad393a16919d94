/*
 * Part of the stand-in for the app's API server: the user center part's endpoints (balance and top-up orders,
 * refunds, favourite doctors, hospitals and conditions, the lists of collected problems and
 * favoured news, patient profiles, push setting changes). Kept per user (call.user) in memory. The
 * balance itself is the one PaymentEndpoints's question payments spend (PaymentEndpoints.balances); problem collects
 * are kept by ProblemEndpoints, news favours by NewsEndpoints, push settings by AccountEndpoints (per device); this module reads and
 * writes those. Item details come from user_center.json and from the doctors and hospitals of clinic.json and
 * nearby.json.
 * A top-up order stays unpaid until a test calls markPaid(orderNo) (the billing stand-in never
 * pays); only then is the user's balance raised.
 */
package apistub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserCenterEndpoints {
    /** The module of the last server made; markPaid and the helpers act on it. */
    private static UserCenterEndpoints current;

    private final JSONObject data;
    private final JSONArray doctors = new JSONArray();
    private final JSONArray hospitals;
    /** Top-up orders by order number: user, cost, paid. */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Per user, per kind (doctor, hospital, condition, news): ids, newest first. */
    private final Map<String, Map<String, List<String>>> favors = new HashMap<>();
    private final Map<String, List<JSONObject>> profiles = new HashMap<>();
    private int lastOrder = 0;
    private int lastProfile = 0;

    private UserCenterEndpoints() throws Exception {
        data = ApiStubServer.data("user_center.json");
        JSONObject h4 = ApiStubServer.data("nearby.json");
        JSONArray h8Doctors = ApiStubServer.data("clinic.json").getJSONArray("doctors");
        for (int i = 0; i < h8Doctors.length(); i++) doctors.put(h8Doctors.get(i));
        for (int i = 0; i < h4.getJSONArray("doctors").length(); i++) doctors.put(h4.getJSONArray("doctors").get(i));
        hospitals = h4.getJSONArray("hospitals");
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        UserCenterEndpoints m;
        try {
            m = new UserCenterEndpoints();
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
        current = m;
        route(s, m, "GET /api/clinic/get_balance/", call -> new JSONObject().put("balance", PaymentEndpoints.balance(user(call))).toString());
        route(s, m, "POST /api/clinic/balance/add_order/", m::addOrder);
        route(s, m, "GET /api/clinic/balance/order/*", m::orderStatus);
        route(s, m, "POST /api/clinic/balance_refund_request/", m::refund);
        route(s, m, "POST /api/user_push_info/", UserCenterEndpoints::setPush);
        route(s, m, "GET /api/favor/*", m::favorList);
        route(s, m, "POST /api/favor/*", m::favorAdd);
        route(s, m, "DELETE /api/favor/*", m::favorDelete);
        route(s, m, "GET /api/problem/collect/", UserCenterEndpoints::problemList);
        route(s, m, "GET /api/news/favors/", UserCenterEndpoints::newsList);
        route(s, m, "GET /api/patient_profile/", call -> new JSONArray(m.profilesOf(user(call))).toString());
        route(s, m, "POST /api/patient_profile/", m::saveProfile);
        route(s, m, "DELETE /api/patient_profile/", m::deleteProfile);
    }

    /** Tests call the static helpers from their own thread, so each endpoint takes the module lock. */
    private static void route(ApiStubServer s, UserCenterEndpoints m, String key, ApiStubServer.Endpoint e) {
        s.route(key, call -> {
            synchronized (m) {
                return e.handle(call);
            }
        });
    }

    // ---- for tests and other modules -------------------------------------------------------

    /** The billing side's word that the order is paid: the order's user gets its cost. */
    public static boolean markPaid(String orderNo) throws Exception {
        synchronized (current) {
            JSONObject order = current.orders.get(orderNo);
            if (order == null || order.getBoolean("paid")) return false;
            order.put("paid", true);
            String user = order.getString("user");
            PaymentEndpoints.setBalance(user, PaymentEndpoints.balance(user) + order.getInt("cost"));
            return true;
        }
    }

    /**
     * The user's favourite doctors, newest first: the one list behind /api/favor/doctor/ and
     * ClinicEndpoints's /api/my_doctors/ and /api/my_doctors/collect/.
     */
    static List<String> favouriteDoctors(String user) {
        return current.idsOf(user, "doctor");
    }

    // ---- balance ------------------------------------------------------------------------------

    private static String user(ApiStubServer.Call call) throws ApiStubServer.Status {
        if (call.user == null) throw new ApiStubServer.Status(403, "not logged in");
        return call.user;
    }

    private String addOrder(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        int cost = call.intParam("cost", 0);
        if (cost <= 0) throw new ApiStubServer.Status(400, "cost must be positive");
        String orderNo = String.format("BAL%06d", ++lastOrder);
        orders.put(orderNo, new JSONObject().put("user", user).put("cost", cost).put("paid", false));
        return new JSONObject().put("order_no", orderNo).put("merchant_id", data.getString("merchant_id"))
                .put("client_sign", "").put("order_time", String.valueOf(System.currentTimeMillis() / 1000)).toString();
    }

    private String orderStatus(ApiStubServer.Call call) throws Exception {
        String orderNo = call.path.substring("/api/clinic/balance/order/".length()).replace("/", "");
        JSONObject order = orders.get(orderNo);
        if (order == null || !order.getString("user").equals(user(call))) throw new ApiStubServer.Status(404, "no such order");
        return new JSONObject().put("paid", order.getBoolean("paid")).toString();
    }

    /**
     * Asks back everything that can still be spent: the balance drops to 0. With nothing left
     * there is nothing to refund.
     */
    private String refund(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        String phone = call.param("phone_no", "");
        int amount = PaymentEndpoints.balance(user);
        if (phone.isEmpty() || amount <= 0) return new JSONObject().put("success", 0).toString();
        PaymentEndpoints.setBalance(user, 0);
        return new JSONObject().put("success", 1).toString();
    }

    // ---- push settings (kept per device by AccountEndpoints, which answers the GET) --------------------------

    private static String setPush(ApiStubServer.Call call) throws Exception {
        String type = call.param("type", "");
        String flag = type.equals("d") ? "doctor_push" : type.equals("n") ? "news_push" : type.equals("s") ? "short_news_push" : null;
        if (flag == null) throw new ApiStubServer.Status(400, "unknown push type");
        // Doctors' messages go to a user, so only a logged-in user may switch them.
        if (flag.equals("doctor_push")) user(call);
        JSONObject flags = AccountEndpoints.last.push(call.device());
        flags.put(flag, call.intParam("push", 0) == 1);
        return flags.toString();
    }

    // ---- favourites ---------------------------------------------------------------------------

    private List<String> idsOf(String user, String kind) {
        return favors.computeIfAbsent(user, k -> new HashMap<>()).computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private void keep(String user, String kind, String id, boolean on) {
        List<String> ids = idsOf(user, kind);
        ids.remove(id);
        if (on) ids.add(0, id);
    }

    /** "/api/favor/doctor/12" gives {"doctor", "12"}; the id part may be empty. */
    private static String[] favorPath(ApiStubServer.Call call) throws ApiStubServer.Status {
        String[] parts = call.path.substring("/api/favor/".length()).split("/", -1);
        if (!parts[0].equals("doctor") && !parts[0].equals("hospital") && !parts[0].equals("condition")) {
            throw new ApiStubServer.Status(404, "no such favourite kind");
        }
        return new String[] {parts[0], parts.length > 1 ? parts[1] : ""};
    }

    private static List<String> splitIds(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split("\\|")) if (!id.isEmpty()) ids.add(id);
        return ids;
    }

    /** The entry of a list with that id, or null. */
    private static JSONObject find(JSONArray items, String key, String id) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (String.valueOf(items.getJSONObject(i).get(key)).equals(id)) return items.getJSONObject(i);
        }
        return null;
    }

    /** One row in the positional form FavorListRequest reads; an unknown id is named by itself. */
    private Object favorRow(String kind, String id) throws Exception {
        if (kind.equals("doctor")) {
            JSONObject d = find(doctors, "id", id);
            if (d == null) d = new JSONObject();
            return new JSONArray().put(id).put(d.optString("name", id)).put(d.optString("title")).put(d.optString("image"))
                    .put(d.optInt("favor_num")).put(d.optInt("assess_num")).put(d.optString("good_at"))
                    .put(d.optString("department")).put(d.optString("hospital")).put(d.optInt("reply_num")).put(d.optInt("star"));
        }
        if (kind.equals("hospital")) {
            JSONObject h = find(hospitals, "id", id);
            if (h == null) h = new JSONObject();
            return new JSONArray().put(id).put(h.optString("name", id)).put(h.optString("grade"))
                    .put(!h.optString("register_phone").isEmpty());
        }
        JSONObject c = find(data.getJSONArray("conditions"), "id", id);
        Object key = id.matches("-?\\d+") ? (Object) Integer.valueOf(id) : id;
        return new JSONArray().put(key).put(c == null ? id : c.getString("name"));
    }

    /** The user's list, or (with ?id=a|b, for a guest's local list) the rows of the given ids. */
    private String favorList(ApiStubServer.Call call) throws Exception {
        String kind = favorPath(call)[0];
        List<String> ids = call.query.containsKey("id") ? splitIds(call.param("id", "")) : idsOf(user(call), kind);
        JSONArray rows = new JSONArray();
        for (String id : ids) rows.put(favorRow(kind, id));
        return rows.toString();
    }

    private String favorAdd(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        String kind = favorPath(call)[0];
        for (String id : splitIds(call.param("id", ""))) keep(user, kind, id, true);
        return new JSONObject().put("success", 1).toString();
    }

    private String favorDelete(ApiStubServer.Call call) throws Exception {
        String[] kindId = favorPath(call);
        if (!idsOf(user(call), kindId[0]).remove(kindId[1])) throw new ApiStubServer.Status(404, "not a favourite");
        return new JSONObject().put("success", 1).toString();
    }

    private static <T> List<T> page(List<T> ids, ApiStubServer.Call call) {
        int start = Math.min(call.intParam("start_num", 0), ids.size());
        int count = call.intParam("count", ids.size());
        return new ArrayList<>(ids.subList(start, Math.min(ids.size(), start + count)));
    }

    /** The problems ProblemEndpoints keeps as collected by the caller, newest first; or the given ids. */
    private static String problemList(ApiStubServer.Call call) throws Exception {
        String who = PaymentEndpoints.who(call);
        List<String> mine = new ArrayList<>();
        if (ProblemEndpoints.collects.containsKey(who)) for (String id : ProblemEndpoints.collects.get(who)) mine.add(0, id);
        List<String> ids = call.query.containsKey("id") ? splitIds(call.param("id", "")) : page(mine, call);
        JSONArray rows = new JSONArray();
        for (String id : ids) {
            PaymentEndpoints.Problem p = PaymentEndpoints.problems.get(id);
            if (p == null) continue;
            JSONObject row = new JSONObject().put("problem_id", id).put("ask", p.title).put("is_favor", mine.contains(id));
            if (p.docId != null) row.put("doc_id", p.docId);
            rows.put(row);
        }
        return rows.toString();
    }

    /** The news NewsEndpoints keeps as favoured on the caller's device, start_num/count paged. */
    private static String newsList(ApiStubServer.Call call) throws Exception {
        return new JSONArray(page(NewsEndpoints.last.favouredNews(call.device()), call)).toString();
    }

    // ---- patient profiles ---------------------------------------------------------------------

    private List<JSONObject> profilesOf(String user) {
        return profiles.computeIfAbsent(user, k -> new ArrayList<>());
    }

    /** Creates a profile, or with an id updates that one; the age is worked out from the birthday. */
    private String saveProfile(ApiStubServer.Call call) throws Exception {
        String user = user(call);
        String name = call.param("name", "").trim();
        String birthday = call.param("birthday", "");
        if (name.isEmpty() || !birthday.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) throw new ApiStubServer.Status(400, "name and birthday needed");
        JSONObject profile = null;
        if (call.form.containsKey("id")) {
            for (JSONObject p : profilesOf(user)) if (p.getInt("id") == call.intParam("id", -1)) profile = p;
            if (profile == null) throw new ApiStubServer.Status(404, "no such profile");
        } else {
            profile = new JSONObject().put("id", ++lastProfile);
            profilesOf(user).add(profile);
        }
        String[] ymd = birthday.split("-");
        java.time.Period age = java.time.Period.between(java.time.LocalDate.of(Integer.parseInt(ymd[0]),
                Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])), java.time.LocalDate.now());
        profile.put("name", name).put("birthday", birthday).put("sex", call.param("sex", ""))
                .put("age", age.getYears() > 0 ? age.getYears() + "岁" : age.toTotalMonths() + "个月");
        return profile.toString();
    }

    private String deleteProfile(ApiStubServer.Call call) throws Exception {
        int id = call.intParam("id", -1);
        JSONObject found = null;
        for (JSONObject p : profilesOf(user(call))) if (p.getInt("id") == id) found = p;
        if (found == null) throw new ApiStubServer.Status(404, "no such profile");
        profilesOf(call.user).remove(found);
        return new JSONObject().put("success", 1).toString();
    }
}
