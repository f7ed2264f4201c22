/*
 * Stand-in for the backend's health forum (/bbs/*): posts with pictures (uploaded by multipart and
 * served back by GET), likes, comments, visit counts, the forum profile of a user, and the home
 * page's banner and pinned posts (the server's own notice posts, is_admin 1). The review of a post
 * is done by the server at once: is_check 1 (published) unless its title or text holds one of the
 * BLOCKED words, then 2 (rejected; the author may edit it and send it again).
 */
package kyai.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static kyai.server.StubServer.map;

class Forum {

    static final List<String> BLOCKED = Arrays.asList("advert", "广告", "http://", "https://");

    static class Post {
        long id;
        String uid;
        String username;
        String title;
        String content;
        List<String> img = new ArrayList<>();
        String create_time;
        int is_check;
        int is_admin;
        int is_super;
        int visit_count;
        final Set<String> likes = new HashSet<>();
        final List<Map<String, Object>> comments = new ArrayList<>();
    }

    static void register(StubServer s) {
        List<Post> posts = s.store.posts;
        List<String> banners = s.store.banners;
        int[] colours = {0x4A90D9, 0x5CB85C, 0xE77D7D};
        for (int i = 0; i < colours.length; i++) {
            banners.add(s.putFile("bbs/banner" + (i + 1) + ".png", "image/png", Shop.png(720, 300, colours[i])));
        }
        notice(s, "Welcome to the health forum",
                "<p>Share your experience with measuring and keeping healthy. Be kind, and ask a doctor in the consultation for medical advice.</p>");
        notice(s, "How to take a good ECG measurement",
                "<p>Sit still, relax your arm and keep your finger on the electrode for the whole countdown.</p>");

        s.api("/bbs/bbsIndexImg", r -> map("img", banners));
        s.api("/bbs/bbsIndexTop", r -> {
            List<Object> top = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (posts.get(i).is_admin == 1) {
                    top.add(map("id", posts.get(i).id, "title", posts.get(i).title));
                }
            }
            return map("content_list", top);
        });
        s.api("/bbs/bbsIndexContent", r -> {
            Store.User u = r.user();
            List<Object> rows = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                if (posts.get(i).is_check == 1) {
                    rows.add(row(posts.get(i), u.user_id));
                }
            }
            return map("content_list", StubServer.page(rows, r.num("page", 1), r.num("num", 15)));
        });
        s.api("/bbs/contentList", r -> {
            Store.User u = r.user();
            boolean comments = "1".equals(r.str("type").trim());
            List<Object> rows = new ArrayList<>();
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post p = posts.get(i);
                boolean mine = false;
                if (comments) {
                    for (Map<String, Object> c : p.comments) {
                        mine |= u.user_id.equals(c.get("uid"));
                    }
                } else {
                    mine = u.user_id.equals(p.uid);
                }
                if (mine) {
                    rows.add(row(p, u.user_id));
                }
            }
            return map("content_list", StubServer.page(rows, r.num("page", 1), r.num("num", 15)));
        });
        s.api("/bbs/contentDetail", r -> {
            Store.User u = r.user();
            Post p = post(r, r.str("content_id"));
            p.visit_count++;
            List<Object> img = new ArrayList<>();
            for (String path : p.img) {
                img.add(map("img_url", path));
            }
            Map<String, Object> m = row(p, u.user_id);
            m.put("content", p.content);
            m.put("img", img);
            m.put("is_super", p.is_super);
            return m;
        });
        s.api("/bbs/sendMyLike", r -> {
            Store.User u = r.user();
            Post p = post(r, r.str("content_id"));
            if ("0".equals(r.str("type").trim())) {
                p.likes.remove(u.user_id);
            } else {
                p.likes.add(u.user_id);
            }
            return map("like_count", p.likes.size(), "is_like", p.likes.contains(u.user_id));
        });
        s.api("/bbs/contentCommentsDetail", r -> {
            Post p = post(r, r.str("content_id"));
            List<Map<String, Object>> rows = new ArrayList<>(p.comments);
            java.util.Collections.reverse(rows);
            return map("content_list", StubServer.page(rows, r.num("page", 1), r.num("num", 15)));
        });
        s.api("/bbs/sendMyComments", r -> {
            Store.User u = r.user();
            Post p = post(r, r.str("content_id"));
            String text = r.str("content").trim();
            if (text.isEmpty()) {
                throw new StubServer.Fail(400, "the comment is empty");
            }
            if (p.is_check != 1) {
                throw new StubServer.Fail(400, "the post is not published");
            }
            String parent = r.str("parent_id").trim();
            Map<String, Object> c = map("id", r.store().newId(), "content_id", p.id,
                    "parent_id", parent.equals(String.valueOf(p.id)) ? "0" : parent, "uid", u.user_id,
                    "username", u.name(), "avatar", u.user_image, "content", text, "create_time", Store.fmt(Store.now()));
            p.comments.add(c);
            return c;
        });
        s.api("/bbs/userInfo", r -> {
            Store.User u = r.user();
            int articles = 0, visits = 0, likes = 0;
            for (Post p : posts) {
                if (u.user_id.equals(p.uid)) {
                    articles++;
                    visits += p.visit_count;
                    likes += p.likes.size();
                }
            }
            return map("user_id", u.user_id, "username", u.name(), "avatar", u.user_image, "article_count", articles,
                    "visit_count", visits, "like_count", likes, "is_admin", 0);
        });
        s.api("/bbs/uploadImg", r -> {
            if (r.file == null || r.file.length == 0) {
                throw new StubServer.Fail(400, "no image");
            }
            String name = r.fileName == null ? "" : r.fileName.toLowerCase();
            String ext = name.endsWith(".png") ? "png" : name.endsWith(".gif") ? "gif" : name.endsWith(".webp") ? "webp" : "jpg";
            String path = s.putFile("bbs/img" + (++s.store.images) + "." + ext, "image/" + ("jpg".equals(ext) ? "jpeg" : ext), r.file);
            return map("image_path", path);
        });
        s.api("/bbs/sendMsg", r -> {
            Store.User u = r.user();
            String title = r.str("title").trim();
            String content = r.str("content").trim();
            if (title.isEmpty() || content.isEmpty()) {
                throw new StubServer.Fail(400, "title and content are needed");
            }
            String id = r.str("content_id").trim();
            Post p;
            if (id.isEmpty() || "0".equals(id)) {
                p = new Post();
                p.id = r.store().newId();
                p.uid = u.user_id;
                posts.add(p);
            } else {
                p = post(r, id);
                if (!u.user_id.equals(p.uid)) {
                    throw new StubServer.Fail(403, "only the author can edit this post");
                }
            }
            p.username = u.name();
            p.title = title;
            p.content = content;
            p.img = new ArrayList<>(r.list("content_img[]"));
            p.create_time = Store.fmt(Store.now());
            p.is_check = 1;
            for (String w : BLOCKED) {
                if ((title + content).toLowerCase().contains(w)) {
                    p.is_check = 2;
                }
            }
            return map("id", p.id, "is_check", p.is_check);
        });
    }

    static void notice(StubServer s, String title, String html) {
        Post p = new Post();
        p.id = s.store.newId();
        p.uid = "0";
        p.username = "Admin";
        p.title = title;
        p.content = html;
        p.create_time = Store.fmt(Store.now());
        p.is_check = 1;
        p.is_admin = 1;
        p.is_super = 1;
        s.store.posts.add(p);
    }

    static Post post(StubServer.Req r, String id) throws StubServer.Fail {
        for (Post p : r.store().posts) {
            if (String.valueOf(p.id).equals(id.trim())) {
                return p;
            }
        }
        throw new StubServer.Fail(400, "no such post");
    }

    static Map<String, Object> row(Post p, String viewer) {
        return map("id", p.id, "title", p.title, "username", p.username, "create_time", p.create_time,
                "comments_count", p.comments.size(), "like_count", p.likes.size(), "visit_count", p.visit_count,
                "is_like", p.likes.contains(viewer), "is_admin", p.is_admin, "is_check", p.is_check);
    }
}
