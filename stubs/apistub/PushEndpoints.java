/*
 * Part of the stand-in for the app's API server: the push server the app's push poller reads
 * (pushapi.push-host.example:12580 in the code), here under the same host. GET /push/?userId=<user>
 * hands out the oldest message queued for that user as the body, with a Last-Modified time; with
 * nothing queued it answers 304 (not modified), as a long poll that ends without news. Messages
 * are queued by a call (queue, e.g. from a test) in the form the push server sends them; this
 * stand-in makes none of its own.
 */
package apistub;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class PushEndpoints {
    private static final Map<String, LinkedList<String>> queued = new LinkedHashMap<String, LinkedList<String>>();
    /** The users that polled, in order. */
    private static final List<String> polls = new ArrayList<String>();

    private PushEndpoints() {
    }

    /** A test's own call: a message for the user's next poll. */
    public static synchronized void queue(String user, String message) {
        queued.computeIfAbsent(user, u -> new LinkedList<String>()).add(message);
    }

    /** The users that polled so far, in order. */
    public static synchronized List<String> polls() {
        return new ArrayList<String>(polls);
    }

    /** Messages still queued for the user. */
    public static synchronized int queued(String user) {
        return queued.containsKey(user) ? queued.get(user).size() : 0;
    }

    private static synchronized String take(String user) {
        polls.add(user);
        LinkedList<String> messages = queued.get(user);
        return messages == null || messages.isEmpty() ? null : messages.removeFirst();
    }

    static synchronized void register(ApiStubServer s) {
        queued.clear();
        polls.clear();
        s.route("GET /push/", call -> {
            String message = take(call.param("userId", ""));
            if (message == null) throw new ApiStubServer.Status(304, "");
            call.headers.put("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
            return message;
        });
    }
}
