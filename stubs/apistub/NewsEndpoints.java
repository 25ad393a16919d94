/*
 * Part of the stand-in for the app's API server: health alerts, info channels, the media centre
 * news with favourites and comments, short news, courses and reminders (the news part). Topics, news
 * and channels come from news.json; what devices do is kept here per device (call.device()):
 * health and channel subscriptions, alerts already pushed, news favourites, comments and the
 * channels whose news a device has seen. Lists are paged by start_num / count. Every news picture
 * (/media/news/...) is the one-colour placeholder PNG of news.json.
 */
package apistub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class NewsEndpoints {
    private final JSONArray topics;
    private final JSONArray news;
    private final JSONArray channels;
    private final String image;

    private final Map<String, Set<Integer>> healthSubs = new HashMap<String, Set<Integer>>();
    private final Map<String, Set<Integer>> pushed = new HashMap<String, Set<Integer>>();
    private final Map<String, Set<Integer>> channelSubs = new HashMap<String, Set<Integer>>();
    private final Map<String, Set<Integer>> channelsSeen = new HashMap<String, Set<Integer>>();
    private final Map<Integer, Set<String>> favours = new HashMap<Integer, Set<String>>();
    private final Map<Integer, List<JSONObject>> comments = new HashMap<Integer, List<JSONObject>>();
    private int nextCommentId = 1;
    /** The module of the last server made (UserCenterEndpoints's favourites list reads the favoured news). */
    static NewsEndpoints last;

    private NewsEndpoints(JSONObject data) throws JSONException {
        topics = data.getJSONArray("health");
        news = data.getJSONArray("news");
        channels = data.getJSONArray("channels");
        image = new String(java.util.Base64.getDecoder().decode(data.getString("news_image_png")),
                java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        final NewsEndpoints m;
        try {
            m = new NewsEndpoints(ApiStubServer.data("news.json"));
            last = m;
        } catch (JSONException e) {
            throw new java.io.IOException(e);
        }
        s.route("GET /api/health/", call -> m.healthList(call));
        s.route("GET /api/health/*", call -> m.healthPage(call));
        s.route("POST /api/health/*", call -> m.healthSubscribe(call));
        s.route("GET /api/alert/android_push/", call -> m.push(call));
        s.route("GET /api/news/", call -> m.newsList(call));
        s.route("GET /api/news/*", call -> m.newsGet(call));
        s.route("GET /media/news/*", call -> m.image(call));
        s.route("POST /api/news/reg_weibo_info/", call -> "{\"success\":true}");
        s.route("POST /api/news/*", call -> m.newsPost(call));
        s.route("GET /api/info_channel/list/", call -> m.channelList(call, false));
        s.route("GET /api/info_channel/list/user/", call -> m.channelList(call, true));
        s.route("GET /api/info_channel/course/list/", call -> m.courses(call));
        s.route("GET /api/info_channel/short_news/", call -> m.reminders(call));
        s.route("GET /api/info_channel/*", call -> m.channelGet(call));
        s.route("POST /api/info_channel/*", call -> m.channelSubscribe(call));
    }

    // ---- helpers

    private static Set<Integer> of(Map<String, Set<Integer>> map, String device) throws JSONException {
        Set<Integer> set = map.get(device);
        if (set == null) {
            set = new LinkedHashSet<Integer>();
            map.put(device, set);
        }
        return set;
    }

    /** The path's segments after the prefix, e.g. "/api/news/7/wap/" after "/api/news/" is [7, wap]. */
    private static String[] parts(String path, String prefix) throws JSONException {
        String rest = path.substring(prefix.length());
        return rest.isEmpty() ? new String[0] : rest.split("/");
    }

    private static int id(String[] parts) throws ApiStubServer.Status, JSONException {
        try {
            return Integer.parseInt(parts[0]);
        } catch (RuntimeException e) {
            throw new ApiStubServer.Status(404, "no such item");
        }
    }

    /** The items of all from start, at most count of them. */
    private static JSONArray page(List<JSONObject> all, int start, int count) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = Math.max(start, 0); i < all.size() && out.length() < count; i++) {
            out.put(all.get(i));
        }
        return out;
    }

    private JSONObject topic(int id) throws ApiStubServer.Status, JSONException {
        for (int i = 0; i < topics.length(); i++) {
            if (topics.getJSONObject(i).getInt("id") == id) return topics.getJSONObject(i);
        }
        throw new ApiStubServer.Status(404, "no such health topic");
    }

    private JSONObject channel(int id) throws ApiStubServer.Status, JSONException {
        for (int i = 0; i < channels.length(); i++) {
            if (channels.getJSONObject(i).getInt("id") == id) return channels.getJSONObject(i);
        }
        throw new ApiStubServer.Status(404, "no such channel");
    }

    /** An article of a health topic is news too: its id is topic id * 10 + its index. */
    private static int articleId(JSONObject topic, int index) throws JSONException {
        return topic.getInt("id") * 10 + index;
    }

    /** A news item of the data file or a health article, as {id, title, digest, ...}, or null. */
    private JSONObject findNews(int id) throws JSONException {
        for (int i = 0; i < news.length(); i++) {
            if (news.getJSONObject(i).getInt("id") == id) return news.getJSONObject(i);
        }
        for (int t = 0; t < topics.length(); t++) {
            JSONObject topic = topics.getJSONObject(t);
            JSONArray articles = topic.getJSONArray("articles");
            for (int i = 0; i < articles.length(); i++) {
                if (articleId(topic, i) == id) {
                    return new JSONObject().put("id", id).put("title", articles.getString(i))
                            .put("digest", topic.getString("name") + ": " + articles.getString(i))
                            .put("date", "2026-12-01").put("news_type", "JBYF").put("source", topic.getString("name"))
                            .put("favor_num", 0).put("channel", 0).put("need_comment", true);
                }
            }
        }
        return null;
    }

    /** The news a device favoured, highest id first, as the news list shows them. */
    List<JSONObject> favouredNews(String device) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Map.Entry<Integer, Set<String>> e : favours.entrySet()) {
            JSONObject item = findNews(e.getKey());
            if (item != null && e.getValue().contains(device)) list.add(newsJson(item, device));
        }
        list.sort((x, y) -> y.optInt("id") - x.optInt("id"));
        return list;
    }

    private int favourCount(JSONObject item) throws JSONException {
        Set<String> f = favours.get(item.getInt("id"));
        return item.getInt("favor_num") + (f == null ? 0 : f.size());
    }

    private boolean favoured(JSONObject item, String device) throws JSONException {
        Set<String> f = favours.get(item.getInt("id"));
        return f != null && f.contains(device);
    }

    private List<JSONObject> commentsOf(int newsId) throws JSONException {
        List<JSONObject> list = comments.get(newsId);
        if (list == null) {
            list = new ArrayList<JSONObject>();
            comments.put(newsId, list);
        }
        return list;
    }

    private JSONObject newsJson(JSONObject item, String device) throws JSONException {
        JSONObject o = new JSONObject().put("id", item.getInt("id")).put("title", item.getString("title"))
                .put("digest", item.getString("digest")).put("date", item.getString("date"))
                .put("image", "/media/news/" + item.getInt("id") + ".jpg")
                .put("mini_img", "/media/news/s_" + item.getInt("id") + ".jpg")
                .put("news_type", item.getString("news_type")).put("source", item.getString("source"))
                .put("favor_num", favourCount(item)).put("is_favor", favoured(item, device))
                .put("need_comment", item.getBoolean("need_comment"))
                .put("comment_num", commentsOf(item.getInt("id")).size());
        if (item.has("product")) o.put("product", item.getJSONObject("product"));
        return o;
    }

    private List<JSONObject> channelNews(int channelId) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = 0; i < news.length(); i++) {
            if (news.getJSONObject(i).getInt("channel") == channelId) list.add(news.getJSONObject(i));
        }
        return list;
    }

    private static List<JSONObject> shortNews(JSONObject channel) throws JSONException {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray texts = channel.optJSONArray("short_news");
        for (int i = 0; texts != null && i < texts.length(); i++) {
            String text = texts.getString(i);
            list.add(new JSONObject().put("id", channel.getInt("id") * 100 + i + 1).put("content", text)
                    .put("raw_content", text).put("digest", text)
                    .put("info_channel_image", "/media/channel/" + channel.getInt("id") + ".png")
                    .put("info_channel_id", channel.getInt("id")));
        }
        return list;
    }

    private int subscribers(JSONObject channel) throws JSONException {
        int n = channel.getInt("subscribe_num");
        for (Set<Integer> subs : channelSubs.values()) {
            if (subs.contains(channel.getInt("id"))) n++;
        }
        return n;
    }

    private String latestTitle(JSONObject channel) throws JSONException {
        if ("c".equals(channel.getString("type"))) {
            List<JSONObject> s = shortNews(channel);
            return s.isEmpty() ? "" : s.get(0).getString("raw_content");
        }
        List<JSONObject> n = channelNews(channel.getInt("id"));
        return n.isEmpty() ? "" : n.get(0).getString("title");
    }

    private JSONObject channelBlock(JSONObject channel, String device) throws JSONException {
        return new JSONObject().put("info_channel_id", channel.getInt("id"))
                .put("info_channel_name", channel.getString("name"))
                .put("info_channel_digest", channel.getString("intro"))
                .put("info_channel_type", channel.getString("type"))
                .put("info_channel_sub_type", channel.getString("sub_type"))
                .put("info_channel_image", "/media/channel/" + channel.getInt("id") + ".png")
                .put("large_image", "/media/channel/l_" + channel.getInt("id") + ".png")
                .put("is_subscribe", of(channelSubs, device).contains(channel.getInt("id")))
                .put("is_new_online", false).put("subscribe_num", subscribers(channel));
    }

    // ---- health alerts

    /** The topics this device subscribes to, in the order it subscribed. */
    private String healthList(ApiStubServer.Call call) throws Exception {
        JSONArray out = new JSONArray();
        for (int id : of(healthSubs, call.device())) {
            JSONObject t = topic(id);
            out.put(new JSONObject().put("id", id).put("name", t.getString("name")).put("image", t.getString("image"))
                    .put("subscribed", true));
        }
        return out.toString();
    }

    private String healthPage(ApiStubServer.Call call) throws Exception {
        JSONObject t = topic(id(parts(call.path, "/api/health/")));
        JSONObject page = new JSONObject().put("name", t.getString("name"))
                .put("subscribed", of(healthSubs, call.device()).contains(t.getInt("id")))
                .put("desc", t.getString("desc")).put("main_color", t.getString("main_color"))
                .put("subscribe_color", t.getString("subscribe_color"));
        JSONArray titles = t.getJSONArray("titles");
        for (int i = 0; i < 4; i++) page.put("title" + (i + 1), titles.getString(i));
        JSONArray list = new JSONArray();
        JSONArray articles = t.getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONObject item = findNews(articleId(t, i));
            list.put(new JSONObject().put("id", item.getInt("id")).put("title", item.getString("title"))
                    .put("digest", item.getString("digest"))
                    .put("image", "/media/health/" + item.getInt("id") + ".jpg")
                    .put("mini_img", "/media/health/s_" + item.getInt("id") + ".jpg")
                    .put("is_favor", favoured(item, call.device())).put("favor_num", favourCount(item))
                    .put("is_oppose", false).put("oppose_num", 0));
        }
        page.put("info_list", list);
        return page.toString();
    }

    /** action 1 subscribes, any other action unsubscribes. */
    private String healthSubscribe(ApiStubServer.Call call) throws Exception {
        String[] p = parts(call.path, "/api/health/");
        if (p.length < 2 || !"subscribe".equals(p[1])) throw new ApiStubServer.Status(404, "no such endpoint");
        int id = topic(id(p)).getInt("id");
        Set<Integer> subs = of(healthSubs, call.device());
        if (call.intParam("action", 0) == 1) {
            subs.add(id);
        } else {
            subs.remove(id);
        }
        return new JSONObject().put("success", true).toString();
    }

    /**
     * The next alert for the device: the first article of a subscribed topic not pushed to it
     * yet, as a NEWS push; {} when there is none.
     */
    private String push(ApiStubServer.Call call) throws Exception {
        String device = call.param("deviceId", call.device());
        Set<Integer> done = of(pushed, device);
        for (int topicId : of(healthSubs, device)) {
            JSONObject t = topic(topicId);
            JSONArray articles = t.getJSONArray("articles");
            for (int i = 0; i < articles.length(); i++) {
                int id = articleId(t, i);
                if (done.add(id)) {
                    return new JSONObject().put("title", t.getString("name")).put("content", articles.getString(i))
                            .put("push_type", "NEWS").put("news_id", id).toString();
                }
            }
        }
        return "{}";
    }

    // ---- news

    /** Newest first as in the data file, filtered by the comma-separated news_types (empty: all). */
    private String newsList(ApiStubServer.Call call) throws Exception {
        String types = call.param("news_types", "");
        Set<String> wanted = new HashSet<String>();
        for (String t : types.split(",")) if (!t.isEmpty()) wanted.add(t);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (int i = 0; i < news.length(); i++) {
            JSONObject item = news.getJSONObject(i);
            if (wanted.isEmpty() || wanted.contains(item.getString("news_type"))) all.add(newsJson(item, call.device()));
        }
        return page(all, call.intParam("start_num", 0), call.intParam("count", 20)).toString();
    }

    private String newsGet(ApiStubServer.Call call) throws Exception {
        String[] p = parts(call.path, "/api/news/");
        JSONObject item = findNews(id(p));
        if (item == null) throw new ApiStubServer.Status(404, "no such news");
        String what = p.length > 1 ? p[1] : "";
        if (what.equals("wap") || what.equals("web")) {
            return "<html><body><h1>" + item.getString("title") + "</h1><p>" + item.getString("digest")
                    + "</p><div id='survey'></div></body></html>";
        }
        if (what.equals("all_comments")) {
            StringBuilder sb = new StringBuilder("<html><body><ul id='comments'>");
            for (JSONObject c : commentsOf(item.getInt("id"))) {
                sb.append("<li id='c").append(c.getInt("id")).append("'>").append(c.getString("content")).append("</li>");
            }
            return sb.append("</ul></body></html>").toString();
        }
        if (!what.isEmpty()) throw new ApiStubServer.Status(404, "no such endpoint");
        return newsJson(item, call.device()).put("info_channel_id", item.getInt("channel")).put("share_num", 0).toString();
    }

    /** A news (or launch) picture: the placeholder PNG, its bytes as the body's chars (see ApiStubServer.Call.headers). */
    String image(ApiStubServer.Call call) {
        call.headers.put("Content-Type", "image/png");
        return image;
    }

    private String newsPost(ApiStubServer.Call call) throws Exception {
        String[] p = parts(call.path, "/api/news/");
        JSONObject item = findNews(id(p));
        if (item == null || p.length < 2) throw new ApiStubServer.Status(404, "no such news");
        int id = item.getInt("id");
        if (p[1].equals("favor") || p[1].equals("unfavor")) {
            Set<String> f = favours.get(id);
            if (f == null) {
                f = new HashSet<String>();
                favours.put(id, f);
            }
            String device = call.param("deviceId", call.device());
            if (p[1].equals("favor")) f.add(device); else f.remove(device);
            return new JSONObject().put("success", true).put("favor_num", favourCount(item)).toString();
        }
        if (p[1].equals("add_comment")) {
            String content = call.param("content", "").trim();
            if (content.isEmpty()) return new JSONObject().put("is_success", false).toString();
            JSONObject c = new JSONObject().put("id", nextCommentId++).put("device", call.device()).put("content", content)
                    .put("comment_id", call.param("comment_id", ""));
            commentsOf(id).add(c);
            return new JSONObject().put("is_success", true).toString();
        }
        throw new ApiStubServer.Status(404, "no such endpoint");
    }

    // ---- info channels, short news, courses

    /** All channels, or (user) the ones this device subscribes to. */
    private String channelList(ApiStubServer.Call call, boolean user) throws Exception {
        Set<Integer> subs = of(channelSubs, call.device());
        Set<Integer> seen = of(channelsSeen, call.device());
        JSONArray out = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject c = channels.getJSONObject(i);
            boolean sub = subs.contains(c.getInt("id"));
            if (user && !sub) continue;
            JSONObject o = new JSONObject().put("id", c.getInt("id")).put("name", c.getString("name"))
                    .put("news_title", latestTitle(c)).put("image", "/media/channel/" + c.getInt("id") + ".png")
                    .put("is_sub", sub).put("channel_type", c.getString("type"));
            if (user) {
                o.put("has_new", !seen.contains(c.getInt("id"))).put("recommend", c.getBoolean("recommend"));
            } else {
                o.put("subscribe_num", subscribers(c));
            }
            out.put(o);
        }
        return out.toString();
    }

    private String channelGet(ApiStubServer.Call call) throws Exception {
        String[] p = parts(call.path, "/api/info_channel/");
        JSONObject c = channel(id(p));
        String what = p.length > 1 ? p[1] : "";
        String device = call.device();
        if (what.equals("detail")) {
            JSONObject o = new JSONObject().put("name", c.getString("name")).put("intro", c.getString("intro"))
                    .put("image", "/media/channel/" + c.getInt("id") + ".png").put("share_intro", c.getString("intro"))
                    .put("share_image", "/media/channel/" + c.getInt("id") + ".png")
                    .put("is_sub", of(channelSubs, device).contains(c.getInt("id"))).put("is_push", true)
                    .put("info_channel", channelBlock(c, device));
            List<JSONObject> s = shortNews(c);
            if (!s.isEmpty()) o.put("short_news", s.get(0));
            return o.toString();
        }
        if (what.equals("news")) {
            of(channelsSeen, device).add(c.getInt("id"));
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject n : channelNews(c.getInt("id"))) {
                list.add(new JSONObject().put("news_id", n.getInt("id")).put("title", n.getString("title"))
                        .put("image", "/media/news/" + n.getInt("id") + ".jpg")
                        .put("mini_img", "/media/news/s_" + n.getInt("id") + ".jpg").put("doctor_id", "")
                        .put("date", n.getString("date")));
            }
            return page(list, call.intParam("start_num", 0), call.intParam("count", 11)).toString();
        }
        if (what.equals("short_news")) {
            of(channelsSeen, device).add(c.getInt("id"));
            return new JSONObject().put("info_channel", channelBlock(c, device))
                    .put("short_news_list", new JSONArray(shortNews(c))).toString();
        }
        throw new ApiStubServer.Status(404, "no such endpoint");
    }

    /** subscribe=1 subscribes, 0 unsubscribes. */
    private String channelSubscribe(ApiStubServer.Call call) throws Exception {
        String[] p = parts(call.path, "/api/info_channel/");
        if (p.length < 2 || !"subscribe".equals(p[1])) throw new ApiStubServer.Status(404, "no such endpoint");
        int id = channel(id(p)).getInt("id");
        Set<Integer> subs = of(channelSubs, call.device());
        if (call.intParam("subscribe", 0) == 1) {
            subs.add(id);
        } else {
            subs.remove(id);
        }
        return new JSONObject().put("success", true).toString();
    }

    /** Courses are the short news ("c") channels, each with its latest tip. */
    private String courses(ApiStubServer.Call call) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject c = channels.getJSONObject(i);
            if (!"c".equals(c.getString("type"))) continue;
            List<JSONObject> s = shortNews(c);
            out.put(new JSONObject().put("info_channel", channelBlock(c, call.device()))
                    .put("short_news", s.isEmpty() ? new JSONObject().put("id", 0).put("raw_content", "") : s.get(0)));
        }
        return out.toString();
    }

    /** The short news of every channel this device subscribes to, paged. */
    private String reminders(ApiStubServer.Call call) throws Exception {
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (int id : of(channelSubs, call.device())) {
            all.addAll(shortNews(channel(id)));
        }
        return page(all, call.intParam("start_num", 0), call.intParam("count", 20)).toString();
    }
}
