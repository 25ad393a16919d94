/*
 * Part of the stand-in for the app's API server: asking a doctor (the problem part). A problem is created by
 * POST /api/problem/creation/ (PaymentEndpoints keeps it); this module keeps what follows for each of
 * them: the conversation (the asker's contents and the doctor's replies), the status, the
 * assessment, deletion, the user's collects, and the reply feed the pull service reads. A doctor's
 * reply comes from a call (addReply, e.g. from a test), never from a fixed text. The doctor who
 * answers and the server's fixed answers come from problem.json.
 */
package apistub;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProblemEndpoints {
    /** One entry of a conversation: the asker's ("p") or the doctor's ("d"). */
    static final class Content {
        int id;
        String type;
        long time;
        /** JSON array of parts: {type:text,text} / {type:image,file,tag} / {type:audio,file}. */
        String parts;
    }

    /** What this module keeps about a problem that PaymentEndpoints stores. */
    static final class Talk {
        final List<Content> contents = new ArrayList<Content>();
        /** Server status letter: n new, s answered, c closed by the doctor, e rated. */
        String status = "n";
        long created;
        int star;
        String remark;
        boolean deleted;
        /** False while a doctor's reply has not been opened by the asker. */
        boolean viewed = true;
    }

    static final Map<String, Talk> threads = new LinkedHashMap<String, Talk>();
    static final Map<String, Set<String>> collects = new LinkedHashMap<String, Set<String>>();
    /** Server paths of the files each user uploaded. */
    static final Map<String, List<String>> uploads = new LinkedHashMap<String, List<String>>();
    /** The file part of each upload by its server path (chars as bytes, ISO-8859-1). */
    static final Map<String, String> uploaded = new LinkedHashMap<String, String>();
    private static int nextContentId = 1;
    private static JSONObject data;

    private ProblemEndpoints() {
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        data = ApiStubServer.data("problem.json");
        threads.clear();
        collects.clear();
        uploads.clear();
        uploaded.clear();
        s.route("GET /api/problem/", ProblemEndpoints::list);
        s.route("GET /api/problem/*", ProblemEndpoints::detail);
        s.route("GET /api/problem/search", ProblemEndpoints::search);
        s.route("POST /api/problem/*", ProblemEndpoints::change);
        s.route("POST /api/problem/collect/", ProblemEndpoints::collect);
        s.route("GET /api/alert/android_push/problem_reply/", ProblemEndpoints::replies);
        s.route("POST /files/upload/", ProblemEndpoints::upload);
    }

    /**
     * A doctor answers the problem with the given text; a last reply also closes the conversation,
     * so the asker can rate it. Returns the reply's content id.
     */
    public static int addReply(String problemId, String text, boolean last) throws Exception {
        Talk t = thread(problemId);
        if (t == null || t.deleted) throw new IllegalArgumentException("no problem " + problemId);
        Content c = add(t, "d", new JSONArray().put(new JSONObject().put("type", "text").put("text", text)).toString());
        t.status = last ? "c" : "s";
        t.viewed = false;
        return c.id;
    }

    /** The last problem created, for tests that answer it. */
    public static String lastProblemId() {
        String last = null;
        for (String id : PaymentEndpoints.problems.keySet()) last = id;
        return last;
    }

    /** The parts of every content of a problem, oldest first (what the asker and doctor sent). */
    public static List<String> contents(String problemId) {
        List<String> out = new ArrayList<String>();
        Talk t = thread(problemId);
        if (t != null) {
            for (Content c : t.contents) out.add(c.type + ":" + c.parts);
        }
        return out;
    }

    /** The bytes uploaded to a server path (e.g. a photo a content names), or null. */
    public static byte[] file(String path) {
        String chars = uploaded.get(path);
        return chars == null ? null : chars.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static Content add(Talk t, String type, String parts) {
        Content c = new Content();
        c.id = nextContentId++;
        c.type = type;
        c.time = System.currentTimeMillis();
        c.parts = parts;
        t.contents.add(c);
        return c;
    }

    /** The thread of a stored problem, made on first sight from the content it was created with. */
    private static Talk thread(String id) {
        PaymentEndpoints.Problem p = PaymentEndpoints.problems.get(id);
        if (p == null) return null;
        Talk t = threads.get(id);
        if (t == null) {
            t = new Talk();
            t.created = System.currentTimeMillis();
            if (p.content != null && p.content.startsWith("[")) add(t, "p", p.content);
            threads.put(id, t);
        }
        return t;
    }

    private static ApiStubServer.Status refuse(int code, String why) {
        return new ApiStubServer.Status(code, "{\"error\":\"" + why + "\"}");
    }

    /** The caller's own problem named in the path after the prefix. */
    private static Talk own(ApiStubServer.Call call, String id) throws ApiStubServer.Status {
        PaymentEndpoints.Problem p = PaymentEndpoints.problems.get(id);
        Talk t = thread(id);
        if (t == null || t.deleted) throw refuse(404, "no such problem");
        if (!p.user.equals(PaymentEndpoints.who(call))) throw refuse(403, "not your problem");
        return t;
    }

    private static String twice(String s) {
        return URLEncoder.encode(URLEncoder.encode(s, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    private static JSONObject summary(String id, Talk t) throws Exception {
        PaymentEndpoints.Problem p = PaymentEndpoints.problems.get(id);
        JSONObject o = new JSONObject().put("id", id).put("title", twice(p.title))
                .put("status", t.status).put("created_time_ms", String.valueOf(t.created))
                .put("assessment_choice", t.star).put("is_viewed", t.viewed);
        if (p.clinicNo != -1) o.put("clinic_no", String.valueOf(p.clinicNo));
        return o;
    }

    /** The caller's problems, newest first, start_num/limit paged. */
    private static String list(ApiStubServer.Call call) throws Exception {
        String user = PaymentEndpoints.who(call);
        List<String> ids = new ArrayList<String>();
        for (PaymentEndpoints.Problem p : PaymentEndpoints.problems.values()) {
            Talk t = thread(p.id);
            if (p.user.equals(user) && !t.deleted) ids.add(0, p.id);
        }
        int start = call.intParam("start_num", 0);
        int limit = call.intParam("limit", 20);
        JSONArray out = new JSONArray();
        for (int i = start; i < ids.size() && i < start + limit; i++) {
            out.put(summary(ids.get(i), threads.get(ids.get(i))));
        }
        return out.toString();
    }

    /** GET /api/problem/{id}/detail/: the problem and its conversation; opening it reads the replies. */
    private static String detail(ApiStubServer.Call call) throws Exception {
        if (!call.path.endsWith("/detail/")) throw refuse(404, "no such endpoint");
        String id = PaymentEndpoints.idIn(call.path, "/api/problem/");
        PaymentEndpoints.Problem p = PaymentEndpoints.problems.get(id);
        Talk t = thread(id);
        if (t == null || t.deleted) throw refuse(404, "no such problem");
        boolean mine = p.user.equals(PaymentEndpoints.who(call));
        JSONArray content = new JSONArray();
        for (Content c : t.contents) {
            content.put(new JSONObject().put("id", String.valueOf(c.id)).put("type", c.type)
                    .put("created_time_ms", c.time).put("content", c.parts));
        }
        JSONObject doctor = data.getJSONObject("doctor");
        JSONObject out = new JSONObject().put("problem", summary(id, t)).put("content", content)
                .put("is_mine", mine).put("is_favor", collected(call).contains(id));
        if (!t.status.equals("n")) {
            out.put("doc_id", doctor.getString("id")).put("doc_name", doctor.getString("name"))
                    .put("doc_title", doctor.getString("title")).put("image", doctor.getString("image"));
        }
        if (mine) t.viewed = true;
        return twice(out.toString());
    }

    /** POST /api/problem/{id}/{content/creation|assess|deletion|collect}/ */
    private static String change(ApiStubServer.Call call) throws Exception {
        String id = PaymentEndpoints.idIn(call.path, "/api/problem/");
        String action = call.path.substring(("/api/problem/" + id + "/").length());
        if (action.equals("collect/")) {
            if (thread(id) == null) throw refuse(404, "no such problem");
            if ("1".equals(call.param("cancel", ""))) collected(call).remove(id);
            else collected(call).add(id);
            return "{}";
        }
        Talk t = own(call, id);
        if (action.equals("content/creation/")) {
            String parts = call.param("content", "");
            if (parts.isEmpty() || new JSONArray(parts).length() == 0) throw refuse(400, "empty content");
            if (t.status.equals("e") || t.status.equals("c")) throw refuse(400, "problem closed");
            Content c = add(t, "p", parts);
            return new JSONObject().put("content_id", c.id).put("text", data.getString("content_text")).toString();
        }
        if (action.equals("assess/")) {
            int star = call.intParam("star", 0);
            if (star < 1 || star > 5) throw refuse(400, "star must be 1 to 5");
            if (!t.status.equals("s") && !t.status.equals("c")) throw refuse(400, "only an answered problem can be rated");
            t.star = star;
            t.remark = call.param("remark", "");
            t.status = "e";
            return summary(id, t).toString();
        }
        if (action.equals("deletion/")) {
            t.deleted = true;
            return "{}";
        }
        throw refuse(404, "no such endpoint");
    }

    private static Set<String> collected(ApiStubServer.Call call) {
        String user = PaymentEndpoints.who(call);
        Set<String> set = collects.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            collects.put(user, set);
        }
        return set;
    }

    /** POST /api/clinic/problem/{id}/favor/ (PaymentEndpoints routes it here): a problem found by the search is collected. */
    static String favor(ApiStubServer.Call call, String id) {
        collected(call).add(id);
        return "{}";
    }

    /** GET /api/problem/search?q=: answered problems whose title holds q, newest first. */
    private static String search(ApiStubServer.Call call) throws Exception {
        String q = call.param("q", "").toLowerCase();
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (PaymentEndpoints.Problem p : PaymentEndpoints.problems.values()) {
            Talk t = thread(p.id);
            Content answer = null;
            for (Content c : t.contents) {
                if (answer == null && "d".equals(c.type)) answer = c;
            }
            if (t.deleted || answer == null || !p.title.toLowerCase().contains(q)) continue;
            int favors = 0;
            for (Set<String> set : collects.values()) {
                if (set.contains(p.id)) favors++;
            }
            found.add(0, new JSONObject().put("problem_id", p.id).put("ask", p.title)
                    .put("answer", new JSONArray(answer.parts).getJSONObject(0).optString("text"))
                    .put("favor_num", favors).put("is_favor", collected(call).contains(p.id))
                    .put("is_answer_audio", false)
                    .put("time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(answer.time))));
        }
        return new JSONArray(found).toString();
    }

    /** POST /api/problem/collect/?id=a|b: collects the named problems. */
    private static String collect(ApiStubServer.Call call) throws Exception {
        for (String id : call.param("id", "").split("\\|")) {
            if (thread(id) == null) throw refuse(404, "no such problem");
            collected(call).add(id);
        }
        return "{}";
    }

    /** A photo or recording sent with a problem: it gets a server path of its own, per user. */
    private static String upload(ApiStubServer.Call call) throws Exception {
        String user = PaymentEndpoints.who(call);
        List<String> files = uploads.get(user);
        if (files == null) {
            files = new ArrayList<String>();
            uploads.put(user, files);
        }
        String path = "upload/" + Math.abs(user.hashCode()) + "/" + (files.size() + 1);
        files.add(path);
        uploaded.put(path, call.param("file", ""));
        return new JSONObject().put("file", path).toString();
    }

    /** The doctor's replies to the user's problems posted after last_time (ms; empty: all). */
    private static String replies(ApiStubServer.Call call) throws Exception {
        String user = call.param("username", "");
        String last = call.param("last_time", "");
        long after = last.isEmpty() ? 0 : Long.parseLong(last);
        long now = System.currentTimeMillis();
        JSONArray out = new JSONArray();
        for (PaymentEndpoints.Problem p : PaymentEndpoints.problems.values()) {
            Talk t = thread(p.id);
            if (!p.user.equals(user) || t.deleted) continue;
            int count = 0;
            for (Content c : t.contents) {
                if (c.type.equals("d")) count++;
                if (c.type.equals("d") && c.time > after) {
                    out.put(new JSONObject().put("problem_id", Integer.parseInt(p.id)).put("content_id", count));
                }
            }
        }
        return new JSONObject().put("time", String.valueOf(now)).put("replies", out).toString();
    }
}
