/*
 * Stand-in for the backend's health-data service (/api/ky_data/*): stores the readings that the
 * app uploads (heart rate, steps, blood pressure, sleep, blood oxygen, temperature, and the
 * zhbracelet's day records) and computes the statistics from them: the latest reading, a 7-day
 * series (newest day first, ending on the asked day) and paged lists; also the weekly report.
 */
package kyai.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToDoubleFunction;

import static kyai.server.StubServer.map;

class Readings {

    static final String HEART = "heart", BLOOD = "blood", OXYGEN = "oxygen", TEMPERATURE = "temperature", SPORT = "sport";

    static void register(StubServer s) {
        s.api("/api/ky_data/heartUpload", r -> upload(r, "heartBeanList", HEART, "heart_times"));
        s.api("/api/ky_data/bloodUpload", r -> upload(r, "bloodBeanList", BLOOD, "SBP", "DBP"));
        s.api("/api/ky_data/zhbraceletBloodUpload", r -> upload(r, "bloodBeanList", BLOOD, "SBP", "DBP"));
        s.api("/api/ky_data/bloodOxygenUpload", r -> upload(r, "list", OXYGEN, "oxygen"));
        s.api("/api/ky_data/temperatureUpload", r -> upload(r, "list", TEMPERATURE, "temperature"));
        s.api("/api/ky_data/sportUpload", Readings::sportUpload);
        s.api("/api/ky_data/sleepUpload", Readings::sleepUpload);
        s.api("/api/ky_data/zhbraceletSportUpload", Readings::zhSportUpload);
        s.api("/api/ky_data/zhbraceletHeartUpload", Readings::zhHeartUpload);

        s.api("/api/ky_data/heartRateStatistic", r -> statistic(r, HEART, "heart_detail", "today_heart_list",
                x -> Store.num(x.get("heart_times")), "times"));
        s.api("/api/ky_data/bloodOxygenStatistic", r -> statistic(r, OXYGEN, "blood_oxygen_detail", "today_blood_oxygen_list",
                x -> Store.num(x.get("oxygen")), "oxygen"));
        s.api("/api/ky_data/temperatureStatistic", r -> statistic(r, TEMPERATURE, "temperature_detail", "today_temperature_list",
                x -> Store.num(x.get("temperature")), "temperature"));
        s.api("/api/ky_data/BloodStatistic", Readings::bloodStatistic);
        s.api("/api/ky_data/SportStatistic", Readings::sportStatistic);
        s.api("/api/ky_data/SleepStatistic", Readings::sleepStatistic);

        s.api("/api/ky_data/heartRateStatisticList", r -> map("heart_list", readingPage(r, HEART)));
        s.api("/api/ky_data/bloodStatisticList", r -> map("bloodList", readingPage(r, BLOOD)));
        s.api("/api/ky_data/bloodOxygenStatisticList", r -> map("blood_list", readingPage(r, OXYGEN)));
        s.api("/api/ky_data/temperatureStatisticList", r -> map("temperature_list", readingPage(r, TEMPERATURE)));
        s.api("/api/ky_data/sportStatisticList", Readings::sportList);
        s.api("/api/ky_data/sleepStatisticList", Readings::sleepList);

        s.api("/api/ky_data/weekReport", Readings::weekReport);
    }

    // ---- uploads -----------------------------------------------------------------------------

    static JsonArray array(StubServer.Req r, String name) throws StubServer.Fail {
        if (r.json == null || !r.json.has(name) || !r.json.get(name).isJsonArray()) {
            throw new StubServer.Fail(400, "no " + name + " in the upload");
        }
        return r.json.getAsJsonArray(name);
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Readings at a time with numeric fields; a reading at the same time replaces the stored one. */
    static Object upload(StubServer.Req r, String listName, String kind, String... fields) throws StubServer.Fail {
        Store.User u = r.user();
        int n = 0;
        for (JsonElement e : array(r, listName)) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime t = Store.time(text(o, "rtime"));
            if (t == null) {
                continue;
            }
            Map<String, Object> row = map("id", r.store().newId(), "user_id", u.user_id, "device_sn", text(o, "device_sn"), "rtime", Store.fmt(t));
            for (String f : fields) {
                row.put(f, TEMPERATURE.equals(kind) ? text(o, f) : (Object) (int) Store.num(text(o, f)));
            }
            u.kind(kind).put(t, row);
            n++;
        }
        return map("count", n);
    }

    static Object sportUpload(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        int n = 0;
        for (JsonElement e : array(r, "sportBeanList")) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime t = Store.time(text(o, "begindate"));
            if (t != null) {
                u.kind(SPORT).put(t, map("device_sn", text(o, "device_sn"), "rtime", Store.fmt(t),
                        "enddate", text(o, "enddate"), "step", (int) Store.num(text(o, "step")),
                        "cakl", Store.num(text(o, "cakl")), "des", Store.num(text(o, "des"))));
                n++;
            }
        }
        return map("count", n);
    }

    /** A zhbracelet day record (total steps of a day): replaces the day's earlier record. */
    static Object zhSportUpload(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        LocalDateTime t = Store.time(r.str("date"));
        if (t == null) {
            throw new StubServer.Fail(400, "no date in the upload");
        }
        t = t.toLocalDate().atStartOfDay();
        u.kind(SPORT).put(t, map("device_sn", r.str("device_sn"), "rtime", Store.fmt(t),
                "enddate", Store.fmt(t.plusDays(1).minusSeconds(1)), "step", r.num("step", 0),
                "cakl", Store.num(r.str("cakl")), "des", Store.num(r.str("des"))));
        return null;
    }

    /** A zhbracelet day of heart rates: po_heart_data holds the day's values at equal intervals (0 = none). */
    static Object zhHeartUpload(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        LocalDateTime t = Store.time(r.str("date"));
        if (t == null) {
            throw new StubServer.Fail(400, "no date in the upload");
        }
        LocalDateTime day = t.toLocalDate().atStartOfDay();
        JsonElement data = r.json == null ? null : r.json.get("po_heart_data");
        List<Double> values = new ArrayList<>();
        if (data != null && data.isJsonArray()) {
            for (JsonElement e : data.getAsJsonArray()) {
                values.add(Store.num(e.isJsonPrimitive() ? e.getAsString() : "0"));
            }
        } else if (data != null && !data.isJsonNull()) {
            for (String part : data.getAsString().replaceAll("[\\[\\]\\s]", "").split("[,;]")) {
                values.add(Store.num(part));
            }
        }
        int n = 0;
        for (int i = 0; i < values.size(); i++) {
            int v = (int) Math.round(values.get(i));
            if (v > 0) {
                LocalDateTime at = day.plusSeconds(86400L * i / values.size());
                u.kind(HEART).put(at, map("id", r.store().newId(), "user_id", u.user_id, "device_sn", r.str("device_sn"), "rtime", Store.fmt(at), "heart_times", v));
                n++;
            }
        }
        return map("count", n);
    }

    /** A night of sleep: keyed by its begin time; ds_times/qs_times are seconds. */
    static Object sleepUpload(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        int n = 0;
        for (JsonElement e : array(r, "sleepBeanList")) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime b = Store.time(text(o, "begin_time"));
            LocalDateTime en = Store.time(text(o, "end_time"));
            if (b == null || en == null) {
                continue;
            }
            List<Object> mlist = new ArrayList<>();
            if (o.has("mlist") && o.get("mlist").isJsonArray()) {
                for (JsonElement m : o.getAsJsonArray("mlist")) {
                    JsonObject mo = m.getAsJsonObject();
                    mlist.add(map("sleepType", (int) Store.num(text(mo, "sleepType")), "stime", text(mo, "stime"),
                            "sleepLong", (int) Store.num(text(mo, "sleepLong"))));
                }
            }
            u.sleeps.put(b, map("user_id", u.user_id, "device_sn", text(o, "device_sn"),
                    "begin_time", Store.fmt(b), "end_time", Store.fmt(en),
                    "ds_times", (int) Store.num(text(o, "ds_times")), "qs_times", (int) Store.num(text(o, "qs_times")),
                    "ds_count", (int) Store.num(text(o, "ds_count")), "qs_count", (int) Store.num(text(o, "qs_count")),
                    "use_time", Store.day(en.toLocalDate()), "mlist", mlist));
            n++;
        }
        return map("count", n);
    }

    // ---- statistics --------------------------------------------------------------------------

    static List<Map<String, Object>> onDay(Map<LocalDateTime, Map<String, Object>> all, LocalDate d) {
        return new ArrayList<>(((TreeMap<LocalDateTime, Map<String, Object>>) all)
                .subMap(d.atStartOfDay(), d.plusDays(1).atStartOfDay()).values());
    }

    /** The newest reading: of the asked day when show_time is a date, else of all. */
    static Map<String, Object> latest(Map<LocalDateTime, Map<String, Object>> all, String showTime) {
        TreeMap<LocalDateTime, Map<String, Object>> t = (TreeMap<LocalDateTime, Map<String, Object>>) all;
        if (showTime.trim().contains("-")) {
            List<Map<String, Object>> day = onDay(all, Store.dayOf(showTime));
            return day.isEmpty() ? null : day.get(day.size() - 1);
        }
        return t.isEmpty() ? null : t.lastEntry().getValue();
    }

    /** The 7 days ending on the asked day, newest first (the app draws list[6 - x] at bar x). */
    static List<LocalDate> week(String showTime) {
        LocalDate end = Store.dayOf(showTime);
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i <= 6; i++) {
            days.add(end.minusDays(i));
        }
        return days;
    }

    static double sum(List<Map<String, Object>> rows, ToDoubleFunction<Map<String, Object>> f) {
        double s = 0;
        for (Map<String, Object> row : rows) {
            s += f.applyAsDouble(row);
        }
        return s;
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** Heart rate, oxygen, temperature: latest, 7 day averages, and the asked day hour by hour. */
    static Object statistic(StubServer.Req r, String kind, String detailKey, String todayKey,
                            ToDoubleFunction<Map<String, Object>> value, String suffix) throws StubServer.Fail {
        Store.User u = r.user();
        Map<LocalDateTime, Map<String, Object>> all = u.kind(kind);
        String showTime = r.str("show_time");
        List<Object> list = new ArrayList<>();
        for (LocalDate d : week(showTime)) {
            list.add(group(onDay(all, d), value, suffix, Store.day(d)));
        }
        List<Object> today = new ArrayList<>();
        List<Map<String, Object>> day = onDay(all, Store.dayOf(showTime));
        for (int h = 0; h < 24; h++) {
            List<Map<String, Object>> hour = new ArrayList<>();
            for (Map<String, Object> row : day) {
                if (Store.time((String) row.get("rtime")).getHour() == h) {
                    hour.add(row);
                }
            }
            if (!hour.isEmpty()) {
                today.add(group(hour, value, suffix, Store.fmt(Store.dayOf(showTime).atTime(h, 0))));
            }
        }
        Map<String, Object> detail = latest(all, showTime);
        return map(detailKey, detail, "list", list, todayKey, today);
    }

    static Map<String, Object> group(List<Map<String, Object>> rows, ToDoubleFunction<Map<String, Object>> value, String suffix, String time) {
        double sum = sum(rows, value);
        double avg = rows.isEmpty() ? 0 : round1(sum / rows.size());
        boolean text = !"times".equals(suffix);
        return map("sum_" + suffix, text ? String.valueOf(round1(sum)) : (Object) (int) sum,
                "avg_" + suffix, text ? String.valueOf(avg) : (Object) avg,
                "counts", text ? String.valueOf(rows.size()) : (Object) rows.size(),
                "use_time", time);
    }

    static Object bloodStatistic(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        Map<LocalDateTime, Map<String, Object>> all = u.kind(BLOOD);
        String showTime = r.str("show_time");
        List<Object> list = new ArrayList<>();
        for (LocalDate d : week(showTime)) {
            List<Map<String, Object>> day = onDay(all, d);
            int n = day.size();
            list.add(map("avg_sbp", n == 0 ? 0 : round1(sum(day, x -> Store.num(x.get("SBP"))) / n),
                    "avg_dbp", n == 0 ? 0 : round1(sum(day, x -> Store.num(x.get("DBP"))) / n),
                    "counts", n, "use_time", Store.day(d)));
        }
        List<Map<String, Object>> today = onDay(all, Store.dayOf(showTime));
        Collections.reverse(today);
        return map("blood_detail", latest(all, showTime), "list", list, "today_blood_list", today);
    }

    /** Steps per day: the sum of the day's records. */
    static List<Map<String, Object>> sportDays(Store.User u) {
        TreeMap<LocalDate, Map<String, Object>> days = new TreeMap<>(Collections.reverseOrder());
        for (Map<String, Object> row : u.kind(SPORT).values()) {
            LocalDate d = Store.time((String) row.get("rtime")).toLocalDate();
            Map<String, Object> day = days.computeIfAbsent(d, k -> map("user_id", u.user_id, "use_time", Store.day(k),
                    "step", 0, "cakl", 0.0, "des", 0.0));
            day.put("step", (int) Store.num(day.get("step")) + (int) Store.num(row.get("step")));
            day.put("cakl", round1(Store.num(day.get("cakl")) + Store.num(row.get("cakl"))));
            day.put("des", round1(Store.num(day.get("des")) + Store.num(row.get("des"))));
        }
        return new ArrayList<>(days.values());
    }

    static Object sportStatistic(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        String showTime = r.str("show_time");
        List<Map<String, Object>> days = sportDays(u);
        Map<String, Object> detail = null;
        for (Map<String, Object> d : days) {
            if (!showTime.contains("-") || d.get("use_time").equals(Store.day(Store.dayOf(showTime)))) {
                detail = d;
                break;
            }
        }
        List<Object> list = new ArrayList<>();
        for (LocalDate d : week(showTime)) {
            int steps = 0;
            for (Map<String, Object> day : days) {
                if (day.get("use_time").equals(Store.day(d))) {
                    steps = (int) Store.num(day.get("step"));
                }
            }
            list.add(map("sum_step", steps, "use_time", Store.day(d)));
        }
        List<Map<String, Object>> today = onDay(u.kind(SPORT), Store.dayOf(showTime));
        return map("sport_detail", detail, "list", list, "today_sport_list", today);
    }

    /** Sleeps ending on a day, and the day's totals. */
    static List<Map<String, Object>> sleepsOn(Store.User u, LocalDate d) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : u.sleeps.values()) {
            if (s.get("use_time").equals(Store.day(d))) {
                out.add(s);
            }
        }
        return out;
    }

    static Map<String, Object> sleepDay(Store.User u, List<Map<String, Object>> night) {
        if (night.isEmpty()) {
            return null;
        }
        return map("user_id", u.user_id, "begin_time", night.get(0).get("begin_time"),
                "end_time", night.get(night.size() - 1).get("end_time"),
                "ds_times", (int) sum(night, x -> Store.num(x.get("ds_times"))),
                "qs_times", (int) sum(night, x -> Store.num(x.get("qs_times"))),
                "use_time", night.get(0).get("use_time"));
    }

    static Object sleepStatistic(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        String showTime = r.str("show_time");
        List<Map<String, Object>> night;
        if (showTime.contains("-")) {
            night = sleepsOn(u, Store.dayOf(showTime));
        } else {
            TreeMap<LocalDateTime, Map<String, Object>> all = (TreeMap<LocalDateTime, Map<String, Object>>) u.sleeps;
            night = all.isEmpty() ? new ArrayList<>()
                    : sleepsOn(u, LocalDate.parse((String) all.lastEntry().getValue().get("use_time")));
        }
        List<Object> list = new ArrayList<>();
        for (LocalDate d : week(showTime)) {
            List<Map<String, Object>> day = sleepsOn(u, d);
            list.add(map("ds_times", (int) sum(day, x -> Store.num(x.get("ds_times"))),
                    "qs_times", (int) sum(day, x -> Store.num(x.get("qs_times"))), "use_time", Store.day(d)));
        }
        return map("sleep_detail", sleepDay(u, night), "today_sleep_list", night, "list", list);
    }

    // ---- lists -------------------------------------------------------------------------------

    /** Readings newest first, a page of max (15) at a time. */
    static List<Map<String, Object>> readingPage(StubServer.Req r, String kind) throws StubServer.Fail {
        List<Map<String, Object>> all = new ArrayList<>(r.user().kind(kind).values());
        Collections.reverse(all);
        return StubServer.page(all, r.num("page", 1), r.num("max", 15));
    }

    static Object sportList(StubServer.Req r) throws StubServer.Fail {
        return map("sport_list", StubServer.page(sportDays(r.user()), r.num("page", 1), r.num("max", 15)));
    }

    static Object sleepList(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        TreeMap<String, Map<String, Object>> days = new TreeMap<>(Collections.reverseOrder());
        for (Map<String, Object> s : u.sleeps.values()) {
            days.put((String) s.get("use_time"), sleepDay(u, sleepsOn(u, LocalDate.parse((String) s.get("use_time")))));
        }
        return map("sport_list", StubServer.page(new ArrayList<>(days.values()), r.num("page", 1), r.num("max", 15)));
    }

    // ---- weekly report -----------------------------------------------------------------------

    /**
     * The week starting on the given Monday (show_time; else this week). Normal
     * ranges: heart rate 60-100, blood pressure below 140/90 and at least 90/60, oxygen 95 % or
     * more, ECG reports whose code_type is normal. Stars (1-7) follow the share of normal values.
     */
    static Object weekReport(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        String w = r.str("show_time");
        LocalDate monday = Store.time(w) == null ? LocalDate.now().with(java.time.DayOfWeek.MONDAY) : Store.time(w).toLocalDate();
        int[] heart = new int[2], blood = new int[2], oxygen = new int[2], ecg = new int[2];
        List<Object> sport = new ArrayList<>(), sleep = new ArrayList<>();
        int stepSum = 0;
        double sleepSum = 0;
        List<Map<String, Object>> sportDays = sportDays(u);
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            for (Map<String, Object> x : onDay(u.kind(HEART), d)) {
                double v = Store.num(x.get("heart_times"));
                heart[v >= 60 && v <= 100 ? 0 : 1]++;
            }
            for (Map<String, Object> x : onDay(u.kind(BLOOD), d)) {
                double hi = Math.max(Store.num(x.get("SBP")), Store.num(x.get("DBP")));
                double lo = Math.min(Store.num(x.get("SBP")), Store.num(x.get("DBP")));
                blood[hi < 140 && lo < 90 && hi >= 90 && lo >= 60 ? 0 : 1]++;
            }
            for (Map<String, Object> x : onDay(u.kind(OXYGEN), d)) {
                oxygen[Store.num(x.get("oxygen")) >= 95 ? 0 : 1]++;
            }
            for (Map<String, Object> rep : u.reports) {
                if (Store.time((String) rep.get("create_time")).toLocalDate().equals(d)) {
                    ecg[Ecg.NORMAL.equals(rep.get("code_type")) ? 0 : 1]++;
                }
            }
            int steps = 0;
            for (Map<String, Object> day : sportDays) {
                if (day.get("use_time").equals(Store.day(d))) {
                    steps = (int) Store.num(day.get("step"));
                }
            }
            stepSum += steps;
            sport.add(map("step", steps, "date", Store.day(d)));
            double hours = round1(sum(sleepsOn(u, d), x -> Store.num(x.get("ds_times")) + Store.num(x.get("qs_times"))) / 3600);
            sleepSum += hours;
            sleep.add(map("sleep_time", hours, "date", Store.day(d)));
        }
        int normal = heart[0] + blood[0] + oxygen[0] + ecg[0];
        int total = normal + heart[1] + blood[1] + oxygen[1] + ecg[1];
        int star = total == 0 ? 0 : Math.max(1, (int) Math.round(7.0 * normal / total));
        return map("star", star,
                "describe", total == 0 ? "No measurements this week." : normal + " of " + total + " measurements this week were in the normal range.",
                "sport_describe", "Steps this week: " + stepSum + ", " + stepSum / 7 + " a day on average.",
                "ecg_describe", counts("ECG reports", ecg),
                "blood_describe", counts("Blood pressure readings", blood),
                "heart_describe", counts("Heart rate readings", heart),
                "blood_oxygen_describe", counts("Blood oxygen readings", oxygen),
                "sleep_describe", "Sleep this week: " + round1(sleepSum) + " h, " + round1(sleepSum / 7) + " h a night on average.",
                "ecg", map("normal", ecg[0], "unnormal", ecg[1]),
                "blood", map("normal", blood[0], "unnormal", blood[1]),
                "heart", map("normal", heart[0], "unnormal", heart[1]),
                "blood_oxygen", map("normal", oxygen[0], "unnormal", oxygen[1]),
                "sport", sport, "sleep", sleep);
    }

    static String counts(String what, int[] c) {
        return what + ": " + c[0] + " normal, " + c[1] + " abnormal.";
    }
}
