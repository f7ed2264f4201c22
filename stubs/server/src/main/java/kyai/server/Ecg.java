/*
 * Stand-in for the backend's ECG service (/api/ky_data/generalEcgReportUpload and the report,
 * list, delete and trend calls): stores each uploaded recording, analyses it and serves its lead
 * data (resampled to the 360 Hz that the app's ECG drawing expects, one comma-separated line) and a
 * report page. The analysis rules, on the heart rate (the band's heart_beat, else the rate counted
 * from the R peaks of the samples) and the RR intervals:
 *   heart rate below 60 -> sinus bradycardia (19); above 100 -> tachycardia (20); else normal (0);
 *   RR intervals varying by more than 15 % (coefficient of variation, 5 or more intervals)
 *   -> atrial fibrillation (12), replacing "normal";
 *   an RR interval shorter than 80 % of the median followed by a longer one -> premature beats (3).
 */
package kyai.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static kyai.server.StubServer.map;

class Ecg {

    static final String NORMAL = "Normal sinus rhythm";
    static final Map<String, String> NAMES = new LinkedHashMap<>();

    static {
        NAMES.put("0", NORMAL);
        NAMES.put("19", "Sinus bradycardia");
        NAMES.put("20", "Tachycardia");
        NAMES.put("12", "Atrial fibrillation");
        NAMES.put("3", "Premature beats");
    }

    static void register(StubServer s) {
        s.api("/api/ky_data/generalEcgReportUpload", r -> upload(s, r));
        s.api("/api/ky_data/userEcgReportWithoutImageDetail", Ecg::detail);
        s.api("/api/ky_data/userEcgReportList", Ecg::list);
        s.api("/api/ky_data/deleteReport", r -> {
            String id = r.str("id").trim();
            for (Store.User u : r.store().users.values()) {
                for (Iterator<Map<String, Object>> it = u.reports.iterator(); it.hasNext(); ) {
                    Map<String, Object> rep = it.next();
                    if (rep.get("record_id").equals(id)) {
                        it.remove();
                        s.files.remove(rep.get("file_path"));
                        s.files.remove(rep.get("ViewUrl"));
                        return null;
                    }
                }
            }
            throw new StubServer.Fail(400, "no such report");
        });
        s.api("/api/ky_data/getUserTrendInfo", Ecg::trend);
        s.api("/api/ky_data/getUserTrend", Ecg::trend);
    }

    static double[] samples(String leadData) {
        String[] parts = leadData.replaceAll("[\\[\\]\\s\"]", "").split("[,;]");
        double[] v = new double[parts.length];
        int n = 0;
        for (String p : parts) {
            if (!p.isEmpty()) {
                v[n++] = Store.num(p);
            }
        }
        return Arrays.copyOf(v, n);
    }

    /** R peaks: local maxima above mean + 60 % of (max - mean), at least 0.25 s apart. */
    static List<Integer> peaks(double[] x, double hz) {
        List<Integer> out = new ArrayList<>();
        if (x.length < 3) {
            return out;
        }
        double mean = 0, max = -Double.MAX_VALUE;
        for (double v : x) {
            mean += v;
            max = Math.max(max, v);
        }
        mean /= x.length;
        double th = mean + 0.6 * (max - mean);
        int gap = (int) Math.max(1, 0.25 * hz);
        for (int i = 1; i < x.length - 1; i++) {
            if (x[i] > th && x[i] >= x[i - 1] && x[i] > x[i + 1]) {
                if (!out.isEmpty() && i - out.get(out.size() - 1) < gap) {
                    if (x[i] > x[out.get(out.size() - 1)]) {
                        out.set(out.size() - 1, i);
                    }
                } else {
                    out.add(i);
                }
            }
        }
        return out;
    }

    static Object upload(StubServer s, StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        double[] x = samples(r.str("lead_data"));
        if (x.length == 0) {
            throw new StubServer.Fail(400, "no lead data");
        }
        double hz = Store.num(r.str("sample_base"));
        hz = hz > 0 ? hz : 125;
        List<Integer> p = peaks(x, hz);
        List<Double> rr = new ArrayList<>();
        for (int i = 1; i < p.size(); i++) {
            rr.add((p.get(i) - p.get(i - 1)) / hz);
        }
        int hr = (int) Math.round(Store.num(r.str("heart_beat")));
        if (hr <= 0 && !rr.isEmpty()) {
            double mean = 0;
            for (double v : rr) {
                mean += v;
            }
            hr = (int) Math.round(60 / (mean / rr.size()));
        }
        // The analysis, by the rules at the top of this file.
        Map<String, Integer> found = new LinkedHashMap<>();
        String main = hr > 0 && hr < 60 ? "19" : hr > 100 ? "20" : "0";
        if (rr.size() >= 5) {
            double mean = 0, var = 0;
            for (double v : rr) {
                mean += v;
            }
            mean /= rr.size();
            for (double v : rr) {
                var += (v - mean) * (v - mean);
            }
            if (Math.sqrt(var / rr.size()) / mean > 0.15) {
                if ("0".equals(main)) {
                    main = "12";
                } else {
                    found.put("12", rr.size());
                }
            }
            List<Double> sorted = new ArrayList<>(rr);
            Collections.sort(sorted);
            double median = sorted.get(sorted.size() / 2);
            int premature = 0;
            for (int i = 0; i + 1 < rr.size(); i++) {
                if (rr.get(i) < 0.8 * median && rr.get(i + 1) > median) {
                    premature++;
                }
            }
            if (premature > 0 && !"12".equals(main)) {
                found.put("3", premature);
            }
        }
        Map<String, Integer> codes = new LinkedHashMap<>();
        codes.put(main, "0".equals(main) ? p.size() : Math.max(1, rr.size()));
        codes.putAll(found);

        String id = String.valueOf(r.store().newId());
        String filePath = s.putFile("ecg/" + id + ".txt", "text/plain; charset=utf-8",
                resample(x, hz, 360).getBytes(StandardCharsets.UTF_8));
        List<Object> codeList = new ArrayList<>();
        for (Map.Entry<String, Integer> c : codes.entrySet()) {
            codeList.add(map("code", c.getKey(), "code_type", NAMES.get(c.getKey()), "count", c.getValue(),
                    "remark", remark(c.getKey(), hr)));
        }
        Map<String, Object> rep = map("record_id", id, "user_id", u.user_id, "create_time", Store.fmt(Store.now()),
                "hr", hr, "code", main, "code_type", NAMES.get(main), "codes", new ArrayList<>(codes.keySet()),
                "code_list", codeList, "lead_name", r.str("lead_name"), "scale_value", (int) Math.round(Store.num(r.str("scale_value"))),
                "device_sn", r.str("device_sn"), "sample_base", hz, "file_path", filePath,
                "ViewUrl", "/files/ecg/" + id + ".html");
        s.putFile("ecg/" + id + ".html", "text/html; charset=utf-8", page(u, rep).getBytes(StandardCharsets.UTF_8));
        u.reports.add(rep);
        Shop.measured(r.store(), r.str("device_sn"));
        return map("record_id", id, "file_path", filePath, "ViewUrl", rep.get("ViewUrl"));
    }

    static String remark(String code, int hr) {
        switch (code) {
            case "19":
                return "Heart rate " + hr + " bpm is below 60 bpm.";
            case "20":
                return "Heart rate " + hr + " bpm is above 100 bpm.";
            case "12":
                return "The RR intervals vary by more than 15 %.";
            case "3":
                return "RR intervals shorter than 80 % of the median, each followed by a longer one.";
            default:
                return "Heart rate " + hr + " bpm with regular RR intervals.";
        }
    }

    /** Linear resampling to the drawing rate, as one comma-separated line. */
    static String resample(double[] x, double from, double to) {
        int n = (int) Math.max(1, Math.round(x.length * to / from));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            double pos = i * from / to;
            int a = (int) Math.floor(pos);
            int b = Math.min(x.length - 1, a + 1);
            a = Math.min(a, x.length - 1);
            double v = x[a] + (x[b] - x[a]) * (pos - Math.floor(pos));
            if (i > 0) {
                sb.append(',');
            }
            sb.append(Math.round(v * 1000) / 1000.0);
        }
        return sb.toString();
    }

    static String page(Store.User u, Map<String, Object> rep) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>ECG report</title></head><body>");
        sb.append("<h2>ECG report</h2><p>").append(u.name()).append(", ").append(rep.get("create_time")).append("</p><p>Heart rate ")
                .append(rep.get("hr")).append(" bpm: ").append(rep.get("code_type")).append("</p><ul>");
        for (Object o : (List<?>) rep.get("code_list")) {
            Map<?, ?> c = (Map<?, ?>) o;
            sb.append("<li>").append(c.get("code_type")).append(" (").append(c.get("count")).append("): ").append(c.get("remark")).append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    static Map<String, Object> find(Store.User u, String id) throws StubServer.Fail {
        for (Map<String, Object> rep : u.reports) {
            if (rep.get("record_id").equals(id.trim())) {
                return rep;
            }
        }
        throw new StubServer.Fail(400, "no such report");
    }

    static Object detail(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        Map<String, Object> rep = find(u, r.str("record_id"));
        int index = u.reports.indexOf(rep);
        Map<String, Object> last = index > 0 ? u.reports.get(index - 1) : rep;
        String gender = "0".equals(u.user_sex) ? "Male" : "1".equals(u.user_sex) ? "Female" : "";
        return map("report", map("record_id", rep.get("record_id"), "name", u.name(), "age", (int) Store.num(u.user_age), "gender", gender,
                        "create_time", rep.get("create_time"), "type", rep.get("code_type"), "hr", rep.get("hr"),
                        "lead_data", rep.get("file_path"), "scale_value", rep.get("scale_value"), "lead_name", rep.get("lead_name")),
                "device_record", map("create_time", last.get("create_time"), "hr", last.get("hr"),
                        "code_type", last.get("code_type"), "remain_time", index),
                "code_list", rep.get("code_list"));
    }

    static Object list(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        String code = r.str("code_type").trim();
        List<Object> rows = new ArrayList<>();
        for (int i = u.reports.size() - 1; i >= 0; i--) {
            Map<String, Object> rep = u.reports.get(i);
            if (code.isEmpty() || "-1".equals(code) || ((List<?>) rep.get("codes")).contains(code)) {
                rows.add(map("record_id", rep.get("record_id"), "pre_result", rep.get("code_type"),
                        "pre_result_h", rep.get("hr"), "create_time", rep.get("create_time")));
            }
        }
        return map("list", StubServer.page(rows, r.num("page", 1), r.num("max", 15)));
    }

    /** A report's score: normal 100 less 1 per 2 bpm away from 75 (at least 90); brady/tachy 75; irregular 60. */
    static int score(Map<String, Object> rep) {
        String code = (String) rep.get("code");
        if ("12".equals(code)) {
            return 60;
        }
        if (!"0".equals(code)) {
            return 75;
        }
        int hr = (int) Store.num(rep.get("hr"));
        return ((List<?>) rep.get("codes")).size() > 1 ? 85 : Math.max(90, 100 - Math.abs(hr - 75) / 2);
    }

    static Object trend(StubServer.Req r) throws StubServer.Fail {
        Store.User u = r.user();
        List<Integer> scores = new ArrayList<>();
        for (int i = Math.max(0, u.reports.size() - 7); i < u.reports.size(); i++) {
            scores.add(score(u.reports.get(i)));
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> rep : u.reports) {
            counts.merge((String) rep.get("code_type"), 1, Integer::sum);
        }
        List<Object> statics = new ArrayList<>();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            statics.add(map("name", c.getKey(), "count", c.getValue()));
        }
        Map<String, Object> last = u.reports.isEmpty() ? null : u.reports.get(u.reports.size() - 1);
        return map("currentScore", scores.isEmpty() ? 0 : scores.get(scores.size() - 1),
                "lastestScores", scores, "statics", statics,
                "lastEcgRecord", last == null ? map() : map("record_id", last.get("record_id"), "code_type", last.get("code_type"),
                        "create_time", last.get("create_time"), "hr", last.get("hr")));
    }
}
