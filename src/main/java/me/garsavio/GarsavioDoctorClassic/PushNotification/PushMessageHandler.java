/*
 * Handles each finished poll for PushNotificationService and then schedules the next one. On code
 * 0 the body goes through StringCipher.decrypt and is parsed as JSON. A push_type 1 message is
 * recorded in ReplyStore, shown as a reply notification when recordReply returns true, and logged
 * as an analytics event. Whatever the outcome, polling restarts after 5 s, or after 300 s when the
 * code is 1.
 */
package me.garsavio.GarsavioDoctorClassic.PushNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import me.garsavio.GarsavioDoctorClassic.Service.NewReplyPullService;
import me.garsavio.GarsavioDoctorClassic.navigation.StringCipher;
import me.garsavio.GarsavioDoctorClassic.session.ReplyStore;

import org.json.JSONException;
import org.json.JSONObject;

final class PushMessageHandler implements PushCallback {
    final PushNotificationService service;

    PushMessageHandler(PushNotificationService pushnotificationservice) {
        service = pushnotificationservice;
    }

    @Override
    public final void onResult(int result, String message) {
        PushLog.getInstance();
        if (result == 0) {
            try {
                message = StringCipher.decrypt(message);
                JSONObject jsonobject = new JSONObject(message);
                if (jsonobject.getInt("push_type") == 1) {
                    int problemId = jsonobject.getInt("problem_id");
                    int contentId = jsonobject.getInt("content_id");
                    message = jsonobject.getString("push_msg");
                    // When recordReply returns false no notification is shown, but the analytics
                    // event below is still logged.
                    if (ReplyStore.getInstance(service).recordReply(problemId, contentId))
                        NewReplyPullService.showReplyNotification(service, 1, message);
                    HashMap hashmap = new HashMap();
                    hashmap.put("problem_id", String.format("%d", new Object[] {
                        Integer.valueOf(problemId)
                    }));
                    hashmap.put("content_id", String.format("%d", new Object[] {
                        Integer.valueOf(contentId)
                    }));
                    // hh gives the hour on a 12-hour clock, so 14:05:09 is written 02:05:09. The
                    // formatted text then passes through String.format with no arguments.
                    hashmap.put("time", String.format((new SimpleDateFormat("yyyy-MM-dd hh:mm:ss")).format(new Date()), new Object[0]));
                    com.flurry.android.FlurryAgent.logEvent("ReceivePush", hashmap);
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
        int delay = PushPoller.NORMAL_DELAY_MS;
        // Code 2, a socket timeout, keeps the 5000 ms delay, so a long poll that timed out
        // reconnects quickly; only code 1 waits 300000 ms.
        if (result == 1)
            delay = PushPoller.ERROR_DELAY_MS;
        PushLog.getInstance();
        message = (new StringBuilder("will sleep ")).append(delay / 1000).append(" seconds").toString();
        service.startPolling(delay);
    }
}
