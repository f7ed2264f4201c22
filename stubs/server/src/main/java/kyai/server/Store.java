/*
 * Stand-in for the backend's database: the in-memory state of the server stand-in (accounts,
 * sessions, login codes, readings, ECG reports, forum, consultations, chats, friends, points), and
 * the date helpers that the statistics use. All access runs under the server's lock.
 */
package kyai.server;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Store {

    static final DateTimeFormatter LONG = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final SecureRandom random = new SecureRandom();
    Map<String, StubServer.Blob> files;

    /** One account and everything stored for it. */
    static class User {
        String user_id;
        String user_phone;
        String user_fullname = "";
        String user_image = "";
        String user_sex = "";
        String user_age = "";
        int user_weight;
        int user_height;
        String user_target_step = "";
        String user_is_old = "0";
        int is_subscribe;
        String AccessToken;
        /** The session has run out: every call answers 401 until login or autoLogin renews it. */
        boolean expired;
        String jpush_account = "";
        String mobile = "";
        final List<String> confirmedNotices = new ArrayList<>();
        /** Readings by kind ("heart", "blood", "oxygen", "temperature", "sport"), keyed by time so a re-upload replaces. */
        final Map<String, Map<LocalDateTime, Map<String, Object>>> readings = new HashMap<>();
        final Map<LocalDateTime, Map<String, Object>> sleeps = new java.util.TreeMap<>();
        final List<Map<String, Object>> reports = new ArrayList<>();
        final List<Long> friends = new ArrayList<>();

        Map<LocalDateTime, Map<String, Object>> kind(String kind) {
            return readings.computeIfAbsent(kind, k -> new java.util.TreeMap<>());
        }

        String name() {
            return user_fullname == null || user_fullname.isEmpty() ? user_phone : user_fullname;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> idByAccount = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    long nextId = 10001;
    final List<Forum.Post> posts = new ArrayList<>();
    final List<String> banners = new ArrayList<>();
    int images;
    final List<Map<String, Object>> doctors = new ArrayList<>();
    final List<Map<String, Object>> consults = new ArrayList<>();
    final List<Map<String, Object>> bindings = new ArrayList<>();
    final List<Map<String, Object>> messages = new ArrayList<>();
    final List<Map<String, Object>> products = new ArrayList<>();
    final Map<String, Shop.Wallet> wallets = new HashMap<>();

    User user(String userId) throws StubServer.Fail {
        User u = users.get(userId == null ? "" : userId.trim());
        if (u == null || u.expired) {
            throw new StubServer.Fail(401, "login has expired, please log in again");
        }
        return u;
    }

    /** sendCode: a fresh random 4-6 digit code per account, written to the server log (the SMS gateway). */
    String newCode(String account) {
        int digits = 4 + random.nextInt(3);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        codes.put(account, sb.toString());
        StubServer.log("code for " + account + ": " + sb);
        return sb.toString();
    }

    /** login: the code must be the last one sent to this account; it is used up. */
    User login(String account, String code) throws StubServer.Fail {
        String expected = codes.get(account);
        if (expected == null || !expected.equals(code == null ? "" : code.trim())) {
            throw new StubServer.Fail(400, "wrong verification code");
        }
        codes.remove(account);
        String id = idByAccount.get(account);
        User u;
        if (id == null) {
            u = new User();
            u.user_id = String.valueOf(nextId++);
            u.user_phone = account;
            u.mobile = account;
            users.put(u.user_id, u);
            idByAccount.put(account, u.user_id);
        } else {
            u = users.get(id);
        }
        u.AccessToken = UUID.randomUUID().toString().replace("-", "");
        u.expired = false;
        return u;
    }

    long newId() {
        return nextId++;
    }

    // ---- dates -------------------------------------------------------------------------------

    static LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd ..." or epoch seconds/millis. */
    static LocalDateTime time(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim().replace('/', '-').replace('T', ' ');
        if (s.isEmpty()) {
            return null;
        }
        try {
            if (s.matches("\\d{9,13}")) {
                long v = Long.parseLong(s);
                if (s.length() <= 10) {
                    v *= 1000;
                }
                return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(v), ZoneId.systemDefault()).withNano(0);
            }
            if (s.length() == 10) {
                return LocalDate.parse(s, SHORT).atStartOfDay();
            }
            if (s.length() == 16) {
                s = s + ":00";
            }
            return LocalDateTime.parse(s.substring(0, 19), LONG);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String fmt(LocalDateTime t) {
        return t == null ? "" : LONG.format(t);
    }

    static String day(LocalDate d) {
        return SHORT.format(d);
    }

    /** The day a statistic call is about: show_time given as a date, else today. */
    static LocalDate dayOf(String showTime) {
        LocalDateTime t = time(showTime);
        return t == null || !showTime.trim().contains("-") ? LocalDate.now() : t.toLocalDate();
    }

    static double num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
