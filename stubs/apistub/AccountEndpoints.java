/*
 * Part of the stand-in for the app's API server: accounts (register, activation code, login,
 * password recovery, invite codes) and the start-up calls (daily request, launch images, badge
 * counts, push settings, crash reports, feedback, recommended apps) (the account part). Accounts, codes,
 * push settings, reports and feedback are kept in memory; the daily data, launch images and apps
 * come from account.json; every launch, loading and index picture is the news part's placeholder PNG.
 */
package apistub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountEndpoints {
    /** Free questions a new account starts with. */
    static final int FREE_PROBLEMS = 3;

    static final class Account {
        final String username;
        String password;
        boolean activated;
        final String inviteCode;
        int inviteNum;
        int unreadReplies;

        Account(String username, String password, String inviteCode) {
            this.username = username;
            this.password = password;
            this.inviteCode = inviteCode;
        }
    }

    final JSONObject data;
    private final Random random = new Random();
    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** The last activation code sent to each phone. */
    final Map<String, String> activationCodes = new LinkedHashMap<String, String>();
    /** Phones a password-reset link was sent to. */
    final List<String> resetLinksSent = new ArrayList<String>();
    /** Devices that redeemed an invite code. */
    final Map<String, String> redeemedBy = new LinkedHashMap<String, String>();
    /** Invite codes of devices asking before anyone signed in, kept like an account's (by device id). */
    final Map<String, Account> deviceInvites = new LinkedHashMap<String, Account>();
    final Map<String, JSONObject> pushSettings = new LinkedHashMap<String, JSONObject>();
    final List<String> crashReports = new ArrayList<String>();
    final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();

    private AccountEndpoints(JSONObject data) {
        this.data = data;
    }

    /** The module of the last server made, so a test can read what it keeps (the texted code). */
    static AccountEndpoints last;

    public static String activationCode(String phone) {
        return last == null ? null : last.activationCodes.get(phone);
    }

    /** The invite code of an account. */
    public static String inviteCode(String user) {
        return last == null ? null : last.accounts.get(user).inviteCode;
    }

    /** The feedback posted so far, oldest first. */
    public static List<Map<String, String>> feedback() {
        return last == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(last.feedback);
    }

    /** The crash reports posted so far (each the crash_info the app sent). */
    public static List<String> crashReports() {
        return last == null ? new ArrayList<String>() : new ArrayList<String>(last.crashReports);
    }

    static void register(ApiStubServer s) throws java.io.IOException {
        final AccountEndpoints m = new AccountEndpoints(ApiStubServer.data("account.json"));
        last = m;
        s.route("POST /api/accounts/register_ex/", m::register);
        s.route("POST /api/accounts/send_activate_code/", m::sendActivateCode);
        s.route("POST /api/accounts/activate/", m::activate);
        s.route("POST /api/accounts/login/", m::login);
        s.route("POST /api/accounts/forget/", m::forget);
        s.route("GET /api/accounts/invitation/*", m::redeemInvitation);
        s.route("GET /api/clinic/invitation/", m::invitation);
        s.route("GET /api/daily_request/", call -> m.data.getJSONObject("daily").toString());
        s.route("GET /api/launch_request/", m::launch);
        s.route("GET /api/get_badge/", m::badge);
        s.route("GET /api/user_push_info/", call -> m.push(call.param("device_id", "")).toString());
        s.route("POST /api/crash_report/", call -> {
            m.crashReports.add(call.param("crash_info", ""));
            return "{}";
        });
        s.route("POST /feedback", m::feedback);
        s.route("GET /api/recommend_apps/android", call -> m.data.getJSONArray("recommend_apps").toString());
        s.route("GET /media/index/*", NewsEndpoints.last::image);
        s.route("GET /media/loading/*", NewsEndpoints.last::image);
    }

    private static ApiStubServer.Status refuse(int code, String why) {
        return new ApiStubServer.Status(code, "{\"error\":\"" + why + "\"}");
    }

    private static boolean isPhone(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    private String register(ApiStubServer.Call call) throws Exception {
        String username = call.param("username", "").trim();
        String password = call.param("password1", "");
        if (!isPhone(username)) throw refuse(400, "invalid phone number");
        if (password.length() < 6 || !password.equals(call.param("password2", ""))) throw refuse(400, "invalid password");
        if (accounts.containsKey(username) && accounts.get(username).activated) throw refuse(409, "already registered");
        accounts.put(username, new Account(username, password, inviteCode()));
        return "{}";
    }

    private String inviteCode() {
        String code;
        do {
            code = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase();
        } while (findByInviteCode(code) != null);
        return code;
    }

    private Account findByInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (a.inviteCode.equalsIgnoreCase(code)) return a;
        }
        for (Account a : deviceInvites.values()) {
            if (a.inviteCode.equalsIgnoreCase(code)) return a;
        }
        return null;
    }

    private String sendActivateCode(ApiStubServer.Call call) throws Exception {
        String phone = call.param("phone", "").trim();
        if (!isPhone(phone)) throw refuse(400, "invalid phone number");
        activationCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return "{}";
    }

    private String activate(ApiStubServer.Call call) throws Exception {
        String username = call.param("username", "").trim();
        Account account = accounts.get(username);
        if (account == null) throw refuse(404, "no such account");
        String code = activationCodes.get(username);
        if (code == null || !code.equals(call.param("activation_num", "").trim())) throw refuse(400, "wrong activation code");
        activationCodes.remove(username);
        account.activated = true;
        return "{}";
    }

    /**
     * Own accounts must exist, be activated and match the password; a third-party sign-in
     * ("@qq@", "@weibo@") makes its account the first time.
     */
    private String login(ApiStubServer.Call call) throws Exception {
        String username = call.param("username", "");
        String password = call.param("password", "");
        Account account = accounts.get(username);
        boolean thirdParty = username.startsWith("@qq@") || username.startsWith("@weibo@") || username.startsWith("@wx@");
        if (account == null && thirdParty && password.startsWith("OAuth2.0@@")) {
            account = new Account(username, password, inviteCode());
            account.activated = true;
            accounts.put(username, account);
        }
        if (account == null || !account.activated || !account.password.equals(password)) {
            throw refuse(403, "wrong username or password");
        }
        call.login(username);
        return new JSONObject()
                .put("available", "true")
                .put("text", "")
                .put("problem_left", String.valueOf(FREE_PROBLEMS))
                .put("user_current_problem", "")
                .put("user_name", username)
                .put("new_version", data.getJSONObject("daily").getString("new_version"))
                .put("invite_code", account.inviteCode)
                .put("invite_num", account.inviteNum)
                .toString();
    }

    private String forget(ApiStubServer.Call call) throws Exception {
        String username = call.param("username", "").trim();
        if (!accounts.containsKey(username)) throw refuse(404, "no such account");
        resetLinksSent.add(username);
        return "{}";
    }

    /** /api/accounts/invitation/{code}/: once per device, not one's own code. */
    private String redeemInvitation(ApiStubServer.Call call) throws Exception {
        String code = call.path.substring("/api/accounts/invitation/".length()).replace("/", "");
        Account inviter = findByInviteCode(code);
        String device = call.param("deviceId", call.device());
        if (inviter == null) throw refuse(404, "no such invite code");
        if (inviter.username.equals(call.user) || inviter.username.equals(device)) throw refuse(400, "own invite code");
        if (redeemedBy.containsKey(device)) throw refuse(409, "already redeemed");
        redeemedBy.put(device, code);
        inviter.inviteNum++;
        return "{}";
    }

    /** The signed-in user's invite code, else the device's, made on its first ask. */
    private String invitation(ApiStubServer.Call call) throws Exception {
        Account account = call.user == null ? null : accounts.get(call.user);
        if (account == null) {
            String device = call.device();
            if (device.isEmpty()) throw refuse(400, "no device id");
            account = deviceInvites.get(device);
            if (account == null) {
                account = new Account(device, null, inviteCode());
                deviceInvites.put(device, account);
            }
        }
        return new JSONObject().put("inquiry_num", account.inviteNum).put("problem_num", FREE_PROBLEMS + account.inviteNum)
                .put("invite_code", account.inviteCode).put("invite_num", account.inviteNum).toString();
    }

    private String launch(ApiStubServer.Call call) throws JSONException {
        return new JSONObject().put("index_image_list", data.getJSONArray("launch_images")).put("force_daily_request", false).toString();
    }

    private String badge(ApiStubServer.Call call) throws JSONException {
        Account account = call.user == null ? null : accounts.get(call.user);
        return new JSONObject().put("reply_num", account == null ? 0 : account.unreadReplies).put("inquiry_num", 0)
                .put("info_channel_num", 0).put("alert_news_num", 0).put("comment_num", 0).toString();
    }

    /** Push settings of a device: everything on until changed. */
    JSONObject push(String device) throws JSONException {
        JSONObject settings = pushSettings.get(device);
        if (settings == null) {
            settings = new JSONObject().put("doctor_push", true).put("news_push", true).put("short_news_push", true);
            pushSettings.put(device, settings);
        }
        return settings;
    }

    private String feedback(ApiStubServer.Call call) throws Exception {
        if (call.param("content", "").trim().isEmpty()) throw refuse(400, "empty feedback");
        Map<String, String> entry = new LinkedHashMap<String, String>(call.form);
        feedback.add(entry);
        return "{}";
    }
}
