/*
 * Part of the stand-in for the app's API server: paid questions, their orders and their payment
 * (the payment part). It keeps the questions put to a chosen doctor, the orders made for them, and each
 * user's balance; a balance payment larger than the balance is refused. The WAP cashier and the card
 * payment never pay an order here: only a test's own call, markPaid, does.
 */
package apistub;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentEndpoints {
    /** A question put to a doctor: who asked it, whom, and what it costs once ordered. */
    static final class Problem {
        String id, user, docId, title, content;
        int clinicNo, cost;
        boolean paid;
    }

    /** An order for a question: its cost and whether it is paid. */
    static final class Order {
        String id, problemId;
        int cost;
        boolean paid;
    }

    static final Map<String, Problem> problems = new LinkedHashMap<String, Problem>();
    static final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    /** Balances in yuan by user (the session's user, or the device when no one is logged in). */
    public static final Map<String, Integer> balances = new LinkedHashMap<String, Integer>();
    private static int nextId = 1000;

    private PaymentEndpoints() {
    }

    /** A test's own call: the order (and its question) is paid, as if the bank had paid it. */
    public static void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.paid = true;
        Problem p = problems.get(o.problemId);
        if (p != null) p.paid = true;
    }

    /** Another module's order (e.g. a phone consult) that is paid through this billing stand-in. */
    public static void newOrder(String orderId, String problemId, int cost) {
        Order o = new Order();
        o.id = orderId;
        o.problemId = problemId;
        o.cost = cost;
        orders.put(o.id, o);
    }

    public static void setBalance(String user, int yuan) {
        balances.put(user, yuan);
    }

    public static int balance(String user) {
        Integer b = balances.get(user);
        return b == null ? 0 : b;
    }

    /** The last order made, for tests that pay it. */
    public static String lastOrderId() {
        String last = null;
        for (String id : orders.keySet()) last = id;
        return last;
    }

    static String who(ApiStubServer.Call call) {
        return call.user != null ? call.user : call.device();
    }

    /** The id between prefix and the next '/' of the path. */
    static String idIn(String path, String prefix) {
        String rest = path.substring(prefix.length());
        int slash = rest.indexOf('/');
        return slash < 0 ? rest : rest.substring(0, slash);
    }

    static Problem problem(ApiStubServer.Call call, String prefix) throws ApiStubServer.Status {
        Problem p = problems.get(idIn(call.path, prefix));
        if (p == null) throw new ApiStubServer.Status(404, "{\"error\":\"no such problem\"}");
        return p;
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        final JSONObject data = ApiStubServer.data("payment.json");
        problems.clear();
        orders.clear();
        balances.clear();

        // a question put to a chosen doctor (ClinicDoctorRequest) or to a clinic
        s.route("POST /api/problem/creation/", call -> {
            Problem p = new Problem();
            p.id = String.valueOf(nextId++);
            p.user = who(call);
            p.docId = call.param("doc_id", "");
            p.clinicNo = call.intParam("clinic_no", -1);
            p.title = call.param("title", "");
            p.content = call.param("content", "");
            problems.put(p.id, p);
            return new JSONObject().put("id", p.id).put("text", data.getString("creation_text")).toString();
        });

        s.route("GET /api/clinic/get_support_prices/", call -> new JSONObject()
                .put("price_list", data.getJSONArray("price_list"))
                .put("idea_price", data.getInt("idea_price"))
                .put("idea_price_rate", ideaRate(data)).toString());

        // the order for a question: what the balance covers and what is left to pay
        s.route("POST /api/clinic/problem/*", call -> {
            Problem p = problem(call, "/api/clinic/problem/");
            if (call.path.endsWith("/favor/")) return ProblemEndpoints.favor(call, p.id);
            String user = who(call);
            int cost = call.intParam("cost", 0);
            if (cost <= 0) throw new ApiStubServer.Status(400, "{\"error\":\"bad cost\"}");
            if (call.path.endsWith("/add_order/")) {
                Order o = new Order();
                o.id = "O" + (nextId++);
                o.problemId = p.id;
                o.cost = cost;
                orders.put(o.id, o);
                p.cost = cost;
                return new JSONObject().put("balance", balance(user))
                        .put("need_pay", Math.max(0, cost - balance(user))).put("order_no", o.id).toString();
            }
            if (call.path.endsWith("/paid_by_balance/")) {
                if (balance(user) < cost) {
                    throw new ApiStubServer.Status(400, new JSONObject().put("success", 0)
                            .put("message", data.getString("balance_refused")).toString());
                }
                balances.put(user, balance(user) - cost);
                p.paid = true;
                for (Order o : orders.values()) {
                    if (o.problemId.equals(p.id)) o.paid = true;
                }
                return new JSONObject().put("success", 1).toString();
            }
            throw new ApiStubServer.Status(404, "no such endpoint");
        });

        // the app's own is_paid checks: problem orders and clinic orders
        ApiStubServer.Endpoint isPaid = call -> {
            String prefix = call.path.startsWith("/api/clinic/order/") ? "/api/clinic/order/" : "/api/clinic/problem_order/";
            Order o = orders.get(idIn(call.path, prefix));
            if (o == null) throw new ApiStubServer.Status(404, "{\"error\":\"no such order\"}");
            return new JSONObject().put("is_paid", o.paid).toString();
        };
        s.route("GET /api/clinic/problem_order/*", isPaid);
        s.route("POST /api/clinic/problem_order/*", isPaid);
        s.route("GET /api/clinic/order/*", isPaid);

        // a new phone number for an order not yet paid
        s.route("POST /api/clinic/order/*", call -> {
            Order o = orders.get(idIn(call.path, "/api/clinic/order/"));
            if (o == null) throw new ApiStubServer.Status(404, "{\"error\":\"no such order\"}");
            boolean valid = call.param("tel_no", "").matches("[0-9]{6,}");
            return new JSONObject().put("error", valid && !o.paid ? 0 : 1).toString();
        });
    }

    private static double ideaRate(JSONObject data) throws org.json.JSONException {
        JSONArray prices = data.getJSONArray("price_list");
        for (int i = 0; i < prices.length(); i++) {
            if (prices.getJSONObject(i).getInt("price") == data.getInt("idea_price")) {
                return prices.getJSONObject(i).getDouble("reply_rate");
            }
        }
        return 0;
    }
}
