/*
 * Stand-in for the backend's points shop (/api/integral.*), keyed by the band's serial number
 * (device_sn): points for the daily sign-in (SIGN points, once a day) and for ECG measurements
 * uploaded from the band (INSPECT points each, at most INSPECT_MAX a day), the server's product
 * catalogue, exchanges that take the points (or are refused when too few) and give an exchange code,
 * and the points history.
 */
package kyai.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static kyai.server.StubServer.map;

class Shop {

    static final int SIGN = 10, INSPECT = 20, INSPECT_MAX = 3;

    /** One device's points and history ("get" and "use" rows, newest last). */
    static class Wallet {
        long total;
        final List<Map<String, Object>> get = new ArrayList<>();
        final List<Map<String, Object>> use = new ArrayList<>();
        final List<Map<String, Object>> exchanges = new ArrayList<>();

        int todayCount(String type) {
            int n = 0;
            for (Map<String, Object> g : get) {
                if (type.equals(g.get("type")) && ((String) g.get("create_time")).startsWith(Store.day(LocalDate.now()))) {
                    n++;
                }
            }
            return n;
        }
    }

    static void register(StubServer s) {
        Store st = s.store;
        product(s, "Sports water bottle", 300, 50, 0x4A90D9);
        product(s, "Fitness band strap", 500, 30, 0x5CB85C);
        product(s, "Health check voucher", 1200, 10, 0xE77D7D);
        product(s, "Yoga mat", 800, 20, 0xF0AD4E);
        product(s, "Band sticker", 10, 100, 0x9B59B6);

        s.api("/api/integral.integral_record/index", r -> {
            Wallet w = wallet(r);
            long today = 0;
            for (Map<String, Object> g : w.get) {
                if (((String) g.get("create_time")).startsWith(Store.day(LocalDate.now()))) {
                    today += (int) g.get("value");
                }
            }
            int signs = w.todayCount("signed"), tests = w.todayCount("inspect");
            return map("total_value", w.total, "today_value", today,
                    "today_data", map("signed_unit", SIGN, "signed_max_time", 1, "signed_now_time", signs, "signed_value", signs * SIGN,
                            "inspect_unit", INSPECT, "inspect_max_time", INSPECT_MAX, "inspect_now_time", tests, "inspect_value", tests * INSPECT));
        });
        s.api("/api/integral.integral_record/signed", r -> {
            Wallet w = wallet(r);
            if (w.todayCount("signed") > 0) {
                throw new StubServer.Fail(400, "already signed in today");
            }
            earn(w, "signed", "Daily sign-in", SIGN);
            return map("total_value", w.total);
        });
        s.api("/api/integral.product_integral/productList", r -> {
            wallet(r);
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> p : st.products) {
                rows.add(product(r, p));
            }
            return map("list", StubServer.page(rows, r.num("page", 1), 15));
        });
        s.api("/api/integral.product_integral/productDetail", r -> {
            wallet(r);
            return product(r, find(st, r.str("product_id")));
        });
        s.api("/api/integral.integral_record/productExchange", r -> {
            Wallet w = wallet(r);
            Map<String, Object> p = find(st, r.str("product_id"));
            int price = (int) p.get("integral");
            if ((int) p.get("stock") <= 0) {
                throw new StubServer.Fail(400, "sold out");
            }
            if (w.total < price) {
                throw new StubServer.Fail(400, "not enough points: " + w.total + " of " + price);
            }
            w.total -= price;
            p.put("stock", (int) p.get("stock") - 1);
            p.put("exchange_number", (int) p.get("exchange_number") + 1);
            String code = String.format("%04X-%04X-%04X", st.random.nextInt(0x10000), st.random.nextInt(0x10000), st.random.nextInt(0x10000));
            String now = Store.fmt(Store.now());
            w.use.add(map("type_name", "Exchange: " + p.get("name"), "create_time", now, "value", price));
            w.exchanges.add(map("product_id", p.get("id"), "name", p.get("name"), "integral", price, "exchange_code", code,
                    "create_time", now, "expire_date", Store.day(LocalDate.now().plusDays(90)), "image", p.get("image")));
            return map("exchange_code", code, "total_value", w.total);
        });
        s.api("/api/integral.integral_record/integralList", r -> {
            Wallet w = wallet(r);
            List<Map<String, Object>> get = new ArrayList<>(w.get), use = new ArrayList<>(w.use);
            Collections.reverse(get);
            Collections.reverse(use);
            int page = r.num("page", 1);
            return map("get", StubServer.page(get, page, 15), "use", StubServer.page(use, page, 15));
        });
        s.api("/api/integral.integral_record/productExchangeList", r -> {
            Wallet w = wallet(r);
            List<Object> rows = new ArrayList<>();
            for (int i = w.exchanges.size() - 1; i >= 0; i--) {
                Map<String, Object> e = new java.util.LinkedHashMap<>(w.exchanges.get(i));
                e.put("url", url(r, (String) e.remove("image")));
                rows.add(e);
            }
            return map("list", StubServer.page(rows, r.num("page", 1), 15));
        });
    }

    /** Points for an ECG measurement uploaded from a band, up to INSPECT_MAX a day. */
    static void measured(Store st, String deviceSn) {
        if (deviceSn == null || deviceSn.trim().isEmpty()) {
            return;
        }
        Wallet w = st.wallets.computeIfAbsent(deviceSn.trim(), k -> new Wallet());
        if (w.todayCount("inspect") < INSPECT_MAX) {
            earn(w, "inspect", "ECG measurement", INSPECT);
        }
    }

    static void earn(Wallet w, String type, String name, int value) {
        w.total += value;
        w.get.add(map("type", type, "type_name", name, "create_time", Store.fmt(Store.now()), "value", value));
    }

    static Wallet wallet(StubServer.Req r) throws StubServer.Fail {
        String sn = r.str("device_sn").trim();
        if (sn.isEmpty()) {
            throw new StubServer.Fail(400, "please connect the band first");
        }
        return r.store().wallets.computeIfAbsent(sn, k -> new Wallet());
    }

    static void product(StubServer s, String name, int integral, int stock, int rgb) {
        long id = s.store.newId();
        String image = s.putFile("shop/" + id + ".png", "image/png", png(400, 400, rgb));
        String detail = s.putFile("shop/" + id + "_detail.png", "image/png", png(720, 960, rgb));
        s.store.products.add(map("id", id, "name", name, "integral", integral, "stock", stock, "exchange_number", 0,
                "image", image, "detail_image", detail));
    }

    static Map<String, Object> find(Store st, String id) throws StubServer.Fail {
        for (Map<String, Object> p : st.products) {
            if (String.valueOf(p.get("id")).equals(id.trim())) {
                return p;
            }
        }
        throw new StubServer.Fail(400, "no such product");
    }

    static Map<String, Object> product(StubServer.Req r, Map<String, Object> p) {
        return map("id", p.get("id"), "name", p.get("name"), "integral", p.get("integral"), "stock", p.get("stock"),
                "exchange_number", p.get("exchange_number"), "url", url(r, (String) p.get("image")),
                "detail_url", url(r, (String) p.get("detail_image")));
    }

    /** Shop images go to Glide as they are, so they are full URLs on the host the app called. */
    static String url(StubServer.Req r, String path) {
        return "http://" + (r.host == null ? "127.0.0.1" : r.host) + path;
    }

    /** A plain one-colour PNG (placeholder pictures for banners and products). */
    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
