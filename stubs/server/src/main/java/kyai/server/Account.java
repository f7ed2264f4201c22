/*
 * Stand-in for the backend's account service (/api/ky_user/*: login by one-time code, auto login,
 * profile), its version service (/api/version_info/versionInfo with the update package), the push
 * binding and notice receipts of /api/doctor.patientuser/bindUser and /confirmNotic, and the web
 * pages the app opens (user agreement, help & feedback).
 */
package kyai.server;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import static kyai.server.StubServer.map;

class Account {

    /** The version the server offers (a server setting, read per request); the app offers an update when its own differs. */
    static String version() {
        return System.getProperty("kyai.server.version", "1.1.0120");
    }

    static void register(StubServer s) {

        s.api("/api/ky_user/sendCode", r -> {
            String account = r.str("user_phone").trim();
            if (account.isEmpty()) {
                throw new StubServer.Fail(400, "please enter the phone number or e-mail");
            }
            StubServer.log("sms to +" + r.str("nation_code").trim() + " " + account);
            r.store().newCode(account);
            return null;
        });
        s.api("/api/ky_user/login", r -> userInfo(r.store().login(r.str("user_phone").trim(), r.str("code"))));
        s.api("/api/ky_user/autoLogin", r -> {
            Store.User u = r.store().users.get(r.str("user_id"));
            if (u == null || u.AccessToken == null || !u.AccessToken.equals(r.str("token"))) {
                throw new StubServer.Fail(401, "login has expired, please log in again");
            }
            u.expired = false;
            return userInfo(u);
        });
        s.api("/api/ky_user/updateUser", r -> {
            Store.User u = r.user();
            u.user_fullname = r.str("user_fullname");
            u.user_sex = r.str("user_sex");
            u.user_age = r.str("user_age");
            u.user_height = r.num("user_height", u.user_height);
            u.user_weight = r.num("user_weight", u.user_weight);
            u.user_target_step = r.str("user_target_step");
            u.user_is_old = "1";
            return userInfo(u);
        });
        // Exclusive health report subscription (SubscribeHealthApi): is_subscribe 1/0.
        s.api("/api/ky_user/subscribeHealthReport", r -> {
            Store.User u = r.user();
            u.is_subscribe = "1".equals(r.str("is_subscribe").trim()) ? 1 : 0;
            return map("is_subscribe", u.is_subscribe);
        });
        s.api("/api/version_info/versionInfo", r -> {
            if (!"11".equals(r.str("type").trim())) {
                throw new StubServer.Fail(400, "unknown app type");
            }
            String version = version();
            // This stub's update package is one short text line served with the APK content type,
            // not an installable package as the backend's package_url offers; Math.max then
            // reports its size as 1.
            byte[] apk = ("update package " + version + "\n").getBytes(StandardCharsets.UTF_8);
            s.putFile("kyai.apk", "application/vnd.android.package-archive", apk);
            return map("version_code", version,
                    "package_size", String.valueOf(Math.max(1, apk.length / 1024)),
                    "update_description", "Version " + version,
                    "package_url", "/files/kyai.apk");
        });
        s.api("/api/doctor.patientuser/bindUser", r -> {
            Store.User u = r.user();
            u.jpush_account = r.str("jpush_account");
            if (!r.str("mobile").isEmpty()) {
                u.mobile = r.str("mobile");
            }
            StubServer.log("push account of " + u.user_id + ": " + u.jpush_account + " (" + u.mobile + ")");
            return null;
        });
        s.api("/api/doctor.patientuser/confirmNotic", r -> {
            Store.User u = r.user();
            String id = r.str("notic_id").trim();
            if (id.isEmpty()) {
                throw new StubServer.Fail(400, "no notice given");
            }
            if (!u.confirmedNotices.contains(id)) {
                u.confirmedNotices.add(id);
            }
            StubServer.log("notices confirmed by " + u.user_id + ": " + u.confirmedNotices);
            return null;
        });
    }

    /** The login reply, in UserInfoBean's field names. */
    static Map<String, Object> userInfo(Store.User u) {
        return map("user_id", u.user_id,
                "user_fullname", u.user_fullname,
                "user_image", u.user_image,
                "user_phone", u.user_phone,
                "user_sex", u.user_sex,
                "user_age", u.user_age,
                "user_weight", u.user_weight,
                "user_height", u.user_height,
                "AccessToken", u.AccessToken,
                "user_is_old", u.user_is_old,
                "user_target_step", u.user_target_step,
                "is_subscribe", u.is_subscribe);
    }

    /**
     * The web pages: any path holding "agreement" is the user agreement, any holding "help" is help
     * & feedback, in English when the path or query ends with "en-us", else in Chinese.
     */
    static String page(String path, String query) {
        String p = path.toLowerCase() + "?" + (query == null ? "" : query.toLowerCase());
        boolean en = p.contains("en-us") || p.contains("lang=en");
        if (p.contains("agreement") || p.contains("areement")) {
            return html("User agreement",
                    "<p>This app records ECG, heart rate, blood pressure, blood oxygen, temperature, sleep and steps"
                    + " from your wristband and stores them with your account.</p>"
                    + "<p>The readings and reports are for reference only and are no medical diagnosis.</p>"
                    + "<p>Your data is used only to show your records and reports, and to share them with the"
                    + " doctors and friends you choose.</p>");
        }
        if (p.contains("help")) {
            return en
                    ? html("Help & feedback", "<h3>Connecting the band</h3><p>Turn on Bluetooth and location, then tap Connect on"
                    + " the Detection tab.</p><h3>ECG measurement</h3><p>Keep still and touch the electrode until the countdown ends.</p>")
                    : html("帮助与反馈", "<h3>连接手环</h3><p>打开蓝牙和定位，在检测页点击连接。</p>"
                    + "<h3>心电测量</h3><p>保持静止，手指按住电极直到倒计时结束。</p>");
        }
        return null;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }
}
