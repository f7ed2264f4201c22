/*
 * Stand-in for the backend's doctor platform and contacts (/api/doctor.patientuser/* consult
 * calls, /api/doctor.user/*): the server's own small list of doctors, consultations opened with
 * them and their chat history, friends bound by user id (from the QR code) and the chats between
 * them. Doctors answer from their own platform, which is outside; pushes (JPush) are outside too.
 * Chat pages are newest first, 15 at a time; message_id (the oldest id the app holds) asks for the
 * messages before it. A doctor's specialties are one text, split by the app at full-width commas.
 */
package kyai.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static kyai.server.StubServer.map;

class Consult {

    static void register(StubServer s) {
        Store st = s.store;
        doctor(st, "Li Wei", "City Heart Hospital", "Cardiology", "Chief physician",
                "Heart rhythm disorders and ECG reading.", "Arrhythmia，ECG，Hypertension");
        doctor(st, "Zhang Min", "People's Hospital", "Internal medicine", "Attending physician",
                "Blood pressure and long-term care of chronic illness.", "Hypertension，Diabetes");
        doctor(st, "Wang Fang", "University Hospital", "Sleep medicine", "Associate chief physician",
                "Sleep problems and their effect on the heart.", "Insomnia，Sleep apnea");

        s.api("/api/doctor.patientuser/consultSwitch", r -> {
            r.user();
            return map("consult_switch", 1, "doctor_count", st.doctors.size());
        });
        s.api("/api/doctor.patientuser/getDoctorList", r -> {
            r.user();
            return map("data", StubServer.page(st.doctors, r.num("page", 1), r.num("num", 15)));
        });
        s.api("/api/doctor.patientuser/createConsultReport", r -> {
            Store.User u = r.user();
            Map<String, Object> doctor = null;
            for (Map<String, Object> d : st.doctors) {
                if (String.valueOf(d.get("id")).equals(r.str("doctor_id").trim())) {
                    doctor = d;
                }
            }
            if (doctor == null) {
                throw new StubServer.Fail(400, "no such doctor");
            }
            for (Map<String, Object> c : st.consults) {
                if (c.get("user_id").equals(u.user_id) && c.get("doctor_id").equals(doctor.get("id"))
                        && c.get("report_id").equals(r.str("report_id").trim())) {
                    return map("id", String.valueOf(c.get("id")));
                }
            }
            long id = st.newId();
            st.consults.add(map("id", id, "user_id", u.user_id, "doctor_id", doctor.get("id"),
                    "report_id", r.str("report_id").trim(), "create_time", Store.fmt(Store.now())));
            return map("id", String.valueOf(id));
        });
        s.api("/api/doctor.patientuser/getChatRecord", r -> {
            Store.User u = r.user();
            Map<String, Object> c = consult(st, u, r.str("consult_id"));
            return map("data", history(st, "consult", c.get("id"), r));
        });
        s.api("/api/doctor.patientuser/pushChatForDoctor", r -> {
            Store.User u = r.user();
            Map<String, Object> c = consult(st, u, r.str("consult_id"));
            String text = text(r);
            Map<String, Object> m = map("id", st.newId(), "chat", "consult", "thread", c.get("id"),
                    "uid", Long.parseLong(u.user_id), "doctor_id", c.get("doctor_id"), "user_name", u.name(),
                    "content", text, "content_type", 1, "message_type", 1, "status", 0,
                    "device_sn", "", "contact_type", r.str("contact_type"), "create_time", Store.fmt(Store.now()));
            st.messages.add(m);
            return m;
        });

        s.api("/api/doctor.user/getbindUsers", r -> {
            Store.User u = r.user();
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> b : st.bindings) {
                if (u.user_id.equals(b.get("uid")) || u.user_id.equals(b.get("bind_uid"))) {
                    Store.User a = st.users.get(b.get("uid")), c = st.users.get(b.get("bind_uid"));
                    // type 1: the other person bound me, so the app shows username/uid; else bind_*.
                    rows.add(map("consult_user_id", b.get("id"), "type", u.user_id.equals(b.get("bind_uid")) ? 1 : 2,
                            "uid", Long.parseLong(a.user_id), "username", a.name(), "mobile", a.mobile,
                            "bind_uid", Long.parseLong(c.user_id), "bind_username", c.name(), "bind_mobile", c.mobile,
                            "create_time", b.get("create_time")));
                }
            }
            return map("data", StubServer.page(rows, r.num("page", 1), r.num("limit", 15)));
        });
        s.api("/api/doctor.user/bindUser", r -> {
            Store.User u = r.user();
            String other = r.str("bind_uid").trim();
            if (!st.users.containsKey(other)) {
                throw new StubServer.Fail(400, "no such user");
            }
            if (other.equals(u.user_id)) {
                throw new StubServer.Fail(400, "you cannot add yourself");
            }
            for (Map<String, Object> b : st.bindings) {
                if ((u.user_id.equals(b.get("uid")) && other.equals(b.get("bind_uid")))
                        || (other.equals(b.get("uid")) && u.user_id.equals(b.get("bind_uid")))) {
                    throw new StubServer.Fail(400, "already friends");
                }
            }
            long id = st.newId();
            st.bindings.add(map("id", id, "uid", u.user_id, "bind_uid", other, "create_time", Store.fmt(Store.now())));
            return map("consult_user_id", id);
        });
        s.api("/api/doctor.user/getChatRecord", r -> {
            Store.User u = r.user();
            Map<String, Object> b = binding(st, u, r.str("consult_user_id"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> m : history(st, "friend", b.get("id"), r)) {
                Map<String, Object> v = new java.util.LinkedHashMap<>(m);
                // Seen by a user (user_type 1): own messages are type 1, the other's type 2.
                v.put("user_type", 1);
                v.put("message_type", String.valueOf(m.get("uid")).equals(u.user_id) ? 1 : 2);
                page.add(v);
            }
            return map("data", page);
        });
        s.api("/api/doctor.user/pushChatForBindUser", r -> {
            Store.User u = r.user();
            Map<String, Object> b = binding(st, u, r.str("consult_user_id"));
            String other = u.user_id.equals(b.get("uid")) ? (String) b.get("bind_uid") : (String) b.get("uid");
            Map<String, Object> m = map("id", st.newId(), "chat", "friend", "thread", b.get("id"),
                    "uid", Long.parseLong(u.user_id), "bind_uid", Long.parseLong(other), "content", text(r),
                    "content_type", r.num("content_type", 1), "message_type", 1, "user_type", 1,
                    "create_time", Store.fmt(Store.now()));
            st.messages.add(m);
            return m;
        });
    }

    static void doctor(Store st, String name, String hospital, String department, String post, String describe, String special) {
        st.doctors.add(map("id", st.newId(), "username", name, "hospital", hospital, "department", department,
                "post", post, "describe", describe, "special", special, "avatar", ""));
    }

    static String text(StubServer.Req r) throws StubServer.Fail {
        String text = r.str("content").trim();
        if (text.isEmpty()) {
            throw new StubServer.Fail(400, "the message is empty");
        }
        return text;
    }

    static Map<String, Object> consult(Store st, Store.User u, String id) throws StubServer.Fail {
        for (Map<String, Object> c : st.consults) {
            if (String.valueOf(c.get("id")).equals(id.trim()) && u.user_id.equals(c.get("user_id"))) {
                return c;
            }
        }
        throw new StubServer.Fail(400, "no such consultation");
    }

    static Map<String, Object> binding(Store st, Store.User u, String id) throws StubServer.Fail {
        for (Map<String, Object> b : st.bindings) {
            if (String.valueOf(b.get("id")).equals(id.trim())
                    && (u.user_id.equals(b.get("uid")) || u.user_id.equals(b.get("bind_uid")))) {
                return b;
            }
        }
        throw new StubServer.Fail(400, "no such friend");
    }

    /** A thread's messages newest first: before message_id when one is given, else page by page. */
    static List<Map<String, Object>> history(Store st, String chat, Object thread, StubServer.Req r) {
        long before = (long) Store.num(r.str("message_id"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = st.messages.size() - 1; i >= 0; i--) {
            Map<String, Object> m = st.messages.get(i);
            if (chat.equals(m.get("chat")) && thread.equals(m.get("thread")) && (before <= 0 || (long) m.get("id") < before)) {
                all.add(m);
            }
        }
        return StubServer.page(all, before > 0 ? 1 : r.num("page", 1), 15);
    }
}
