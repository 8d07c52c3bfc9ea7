// Stand-in backend (see BackendServer): community posts, articles, stations, the leaderboard, chat
// and feedback.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.ShopApi.must;
import static backend.State.find;
import static backend.State.rec;
import static backend.State.where;

class ContentApi {
    static void register(Map<String, Handler> r, State s) {
        // ---- community
        r.put("user/get-community-class-list", q -> Res.page(s.communityClasses, q));
        r.put("user/get-community-class-detail", q -> must(find(s.communityClasses, "id", q.p("id")), "分类不存在"));
        r.put("user/get-community-extension-list", q -> Res.page(s.communityExtensions, q));
        r.put("user/get-community-list", q -> {
            User viewer = q.userOrNull();
            List<Map<String, String>> list = new ArrayList<>();
            List<String> classes = java.util.Arrays.asList(q.p("class_id").split(","));
            for (Map<String, String> c : s.communities) {
                if ((q.p("class_id").isEmpty() || classes.contains(c.get("class_id")))
                        && (q.p("keyword").isEmpty() || (c.get("community_title") + c.get("community_content")).contains(q.p("keyword")))) {
                    list.add(c);
                }
            }
            list = State.dated(list, "address_time", q);
            long now = System.currentTimeMillis() / 1000;
            // Promoted posts first, then the newest.
            list.sort(Comparator.comparing((Map<String, String> c) -> Long.parseLong(c.get("extension_end")) > now ? 0 : 1)
                    .thenComparing(c -> c.get("address_time"), Comparator.reverseOrder()));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : list) out.add(postView(c, viewer));
            return Res.page(out, q);
        });
        r.put("user/get-community-manage-list", q -> {
            User u = q.user();
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : where(s.communities, "owner", u.id + "_" + u.kind)) {
                if ((q.p("class_id").isEmpty() || q.p("class_id").equals(c.get("class_id")))
                        && (q.p("keyword").isEmpty() || c.get("community_title").contains(q.p("keyword")))) {
                    out.add(0, postView(c, u));
                }
            }
            return Res.page(out, q);
        });
        r.put("user/get-community-detail", q -> postView(must(find(s.communities, "community_id", q.p("community_id")), "信息不存在"), q.userOrNull()));
        Handler save = q -> {
            User u = q.user();
            Map<String, String> c;
            if (q.route.endsWith("update-community")) {
                c = find(where(s.communities, "owner", u.id + "_" + u.kind), "community_id", q.p("community_id"));
                if (c == null) throw new Fail("error", "信息不存在");
            } else {
                c = rec("community_id", s.nextId(), "owner", u.id + "_" + u.kind, "user_id", String.valueOf(u.id),
                        "user_type", u.kind, "address_time", State.now(), "extension_end", "0");
            }
            if (find(s.communityClasses, "id", q.p("class_id")) == null) throw new Fail("error", "请选择分类");
            List<String> imgs = new ArrayList<>();
            for (String k : q.p("data_file").split(",")) if (!k.trim().isEmpty()) imgs.add(k.trim());
            imgs.addAll(q.uploads("file"));
            c.put("community_title", q.need("community_title", "标题"));
            c.put("community_content", q.need("community_content", "内容"));
            c.put("community_tel", q.need("community_tel", "联系电话"));
            for (String k : new String[]{"community_contact", "community_address", "community_address_lat", "community_address_lng", "class_id"}) {
                c.put(k, q.p(k));
            }
            c.put("community_img_all", String.join(",", imgs));
            c.put("community_img", imgs.isEmpty() ? "" : imgs.get(0));
            if (!s.communities.contains(c)) s.communities.add(c);
            return Res.ok(rec("community_id", c.get("community_id")), "发布成功");
        };
        r.put("user/submit-community", save);
        r.put("user/update-community", save);
        r.put("user/delete-community", q -> {
            User u = q.user();
            // community_id is one id or a comma list of the caller's posts.
            for (String id : q.p("community_id").split(",")) {
                if (!s.communities.remove(find(where(s.communities, "owner", u.id + "_" + u.kind), "community_id", id))) {
                    throw new Fail("error", "信息不存在");
                }
            }
            return Res.ok(rec(), "删除成功");
        });

        // ---- articles
        r.put("public/get-article-list", q -> Res.page(articles(s, q), q));
        r.put("public/get-article-num-list", q -> {
            if ("0".equals(q.p("class_id"))) q.params.remove("class_id"); // 0: every class (the home page)
            List<Map<String, String>> out = new ArrayList<>();
            int titleLen = q.num("data_titlestrnum", 0), textLen = q.num("data_contentstrnum", 0);
            for (Map<String, String> a : ShopApi.slice(articles(s, q), q)) {
                Map<String, String> m = new LinkedHashMap<>(a);
                if (titleLen > 0 && m.get("article_title").length() > titleLen) m.put("article_title", m.get("article_title").substring(0, titleLen));
                if (textLen > 0 && m.get("article_content").length() > textLen) m.put("article_content", m.get("article_content").substring(0, textLen));
                out.add(m);
            }
            return out;
        });
        r.put("public/get-article-detail", q -> must(find(s.articles, "article_id", q.p("article_id")), "文章不存在"));

        // ---- stations
        r.put("public/get-site-class", q -> Res.page(s.siteClasses, q));
        r.put("public/get-site-class-detail", q -> must(find(s.siteClasses, "rc_id", q.p("rc_id")), "分类不存在"));
        r.put("public/get-site-list", q -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> site : s.sites) {
                if ((q.p("rp_rc_id").isEmpty() || q.p("rp_rc_id").equals(site.get("rp_rc_id")))
                        && (q.p("keyword").isEmpty() || (site.get("rp_name") + site.get("rp_address")).contains(q.p("keyword")))) {
                    out.add(site);
                }
            }
            return Res.page(out, q);
        });
        r.put("public/get-site-detail", q -> must(find(s.sites, "rp_id", q.p("rp_id")), "站点不存在"));
        r.put("public/add-site-price", q -> {
            if (find(s.siteClasses, "rc_id", q.p("rp_rc_id")) == null) throw new Fail("error", "请选择站点类型");
            List<String> imgs = new ArrayList<>();
            for (String k : q.p("data_file").split(",")) if (!k.trim().isEmpty()) imgs.add(k.trim());
            imgs.addAll(q.uploads("file"));
            if (q.p("lat").isEmpty() || q.p("lng").isEmpty()) throw new Fail("error", "请选择站点位置");
            String address = q.need("rp_address", "站点地址");
            Map<String, String> site = rec("rp_id", s.nextId(), "rp_rc_id", q.p("rp_rc_id"), "rp_name", q.need("rp_name", "站点名称"),
                    "rp_address", address, "county_name", "", "rp_img", imgs.isEmpty() ? "" : imgs.get(0),
                    "rp_remark", q.p("rp_img"), "telephone", q.need("telephone", "联系电话"), "full_name", q.p("full_name"),
                    "lat", q.p("lat"), "lng", q.p("lng"));
            s.sites.add(site);
            return Res.ok(rec("rp_id", site.get("rp_id")), "提交成功");
        });

        // ---- leaderboard
        r.put("public/get-top-user", q -> {
            User viewer = q.userOrNull();
            String role = q.p("user_role").isEmpty() ? "1" : q.p("user_role");
            List<User> ranked = new ArrayList<>();
            for (User u : s.users) if (u.kind.equals(role)) ranked.add(u);
            ranked.sort(Comparator.comparingInt((User u) -> -(u.likes + u.flowers)).thenComparingInt(u -> u.id));
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : ranked) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("user_id", u.id);
                m.put("user_role", Integer.parseInt(u.kind));
                m.put("user_name", u.name());
                m.put("user_avatar", u.avatar());
                m.put("fabulous_num", u.likes);
                m.put("flower_num", u.flowers);
                m.put("is_fabulous", viewer != null && u.liked.contains(viewer.id + "_" + viewer.kind) ? 1 : 0);
                m.put("is_flower", viewer != null && u.flowered.contains(viewer.id + "_" + viewer.kind) ? 1 : 0);
                m.put("position", out.size() + 1);
                out.add(m);
            }
            return Res.page(out, q);
        });
        r.put("user/to-fabulous", q -> toggle(s, q, true));
        r.put("user/to-flower", q -> toggle(s, q, false));

        // ---- chat
        r.put("user/get-chat-list", q -> {
            User u = q.user();
            String me = u.id + "_" + u.kind;
            Map<String, Map<String, String>> last = new LinkedHashMap<>();
            for (int i = s.chats.size() - 1; i >= 0; i--) {
                Map<String, String> c = s.chats.get(i);
                String other = c.get("from").equals(me) ? c.get("to") : c.get("to").equals(me) ? c.get("from") : null;
                if (other == null || last.containsKey(other)) continue;
                User o = peer(s, other);
                last.put(other, rec("second_userid", other, "user_name", o == null ? "" : o.name(), "user_avatar", o == null ? "" : o.avatar(),
                        "chat_title", "1".equals(c.get("msg_type")) ? c.get("chat_content") : "2".equals(c.get("msg_type")) ? "[图片]" : "[位置]",
                        "chat_add_time", c.get("chat_add_time")));
            }
            return Res.page(new ArrayList<>(last.values()), q);
        });
        r.put("user/get-chat-list-num", q -> {
            User u = q.user();
            int n = 0;
            for (Map<String, String> c : s.chats) if (c.get("to").equals(u.id + "_" + u.kind) && "0".equals(c.get("is_read"))) n++;
            return rec("chat_num", n == 0 ? "" : String.valueOf(n));
        });
        r.put("user/get-chat-list-one", q -> {
            User u = q.user();
            String me = u.id + "_" + u.kind, other = q.p("second_userid");
            List<Map<String, String>> talk = new ArrayList<>();
            List<String> images = new ArrayList<>();
            String lastTime = "";
            for (Map<String, String> c : s.chats) {
                boolean mine = c.get("from").equals(me) && c.get("to").equals(other);
                if (!mine && !(c.get("from").equals(other) && c.get("to").equals(me))) continue;
                if (!mine) c.put("is_read", "1");
                User from = peer(s, c.get("from"));
                String time = c.get("chat_add_time").substring(0, 16);
                Map<String, String> m = rec("chat_title", c.get("chat_content"), "msg_type", c.get("msg_type"),
                        "chat_status", mine ? "1" : "2", "chat_add_time", time.equals(lastTime) ? "0" : time,
                        "user_avatar", from == null ? "" : from.avatar(), "images_position", String.valueOf(images.size()));
                lastTime = time;
                if ("2".equals(c.get("msg_type"))) images.add(c.get("chat_content"));
                talk.add(m);
            }
            // Newest first: the chat screen lays the list out from the bottom up.
            java.util.Collections.reverse(talk);
            Res res = Res.page(talk, q);
            res.extra.put("image_list", images);
            return res;
        });
        r.put("public/get-condition-user-info", q -> {
            User o = peer(s, q.p("second_userid"));
            if (o == null) throw new Fail("error", "用户不存在");
            return rec("user_name", o.name(), "user_avatar", o.avatar());
        });
        r.put("user/get-chat-expression-list", q -> Res.page(s.expressions, q));
        r.put("user/send-chat", q -> {
            User u = q.user();
            String to = q.p("second_userid");
            if (peer(s, to) == null) throw new Fail("error", "用户不存在");
            String type = q.p("msg_type").isEmpty() ? "1" : q.p("msg_type");
            String content = "2".equals(type) ? q.files.get("file") : q.p("chat_content");
            if (content == null || content.isEmpty()) throw new Fail("error", "2".equals(type) ? "请选择图片" : "请输入内容");
            s.chats.add(rec("from", u.id + "_" + u.kind, "to", to, "msg_type", type, "chat_content", content,
                    "chat_add_time", State.now(), "is_read", "0"));
            return Res.ok(rec(), "发送成功");
        });
        r.put("user/submit-feedback", q -> {
            User u = q.user();
            List<String> imgs = new ArrayList<>();
            for (String k : q.p("data_file").split(",")) if (!k.trim().isEmpty()) imgs.add(k.trim());
            imgs.addAll(q.files.values());
            s.feedback.add(rec("id", s.nextId(), "from", u.id + "_" + u.kind, "feedback_title", q.p("feedback_title"),
                    "feedback_content", q.need("feedback_content", "反馈内容"), "feedback_img", String.join(",", imgs),
                    "to_user", q.p("to_user_id") + "_" + q.p("to_user_type"), "feedback_type", q.p("feedback_type"), "time", State.now()));
            return Res.ok(rec(), "提交成功，感谢您的反馈");
        });
    }

    private static List<Map<String, String>> articles(State s, Req q) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> a : s.articles) {
            if ((q.p("article_type").isEmpty() || q.p("article_type").equals(a.get("article_type")))
                    && (q.p("class_id").isEmpty() || q.p("class_id").equals(a.get("class_id")))
                    && (q.p("keyword").isEmpty() || a.get("article_title").contains(q.p("keyword")))) {
                out.add(a);
            }
        }
        return out;
    }

    /** A community post; contact details are open to VIP viewers only (is_vip is the viewer's). */
    private static Map<String, String> postView(Map<String, String> c, User viewer) {
        Map<String, String> m = new LinkedHashMap<>(c);
        m.remove("owner");
        m.put("is_vip", viewer != null && viewer.isVip() ? "1" : "0");
        m.put("tel_to_call", c.get("community_tel"));
        return m;
    }

    /** The user a chat id "<id>_<kind>" names. */
    private static User peer(State s, String chatId) {
        int at = chatId.lastIndexOf('_');
        return at < 0 ? null : s.userById(chatId.substring(0, at), chatId.substring(at + 1));
    }

    /** A like or a flower from the caller to to_user_id, given once and taken back by the next call. */
    private static Object toggle(State s, Req q, boolean like) {
        User u = q.user();
        User to = s.userById(q.p("to_user_id"), q.p("to_user_type").isEmpty() ? "1" : q.p("to_user_type"));
        if (to == null) throw new Fail("error", "用户不存在");
        Set<String> givers = like ? to.liked : to.flowered;
        String me = u.id + "_" + u.kind;
        boolean on = givers.add(me);
        if (!on) givers.remove(me);
        if (like) to.likes += on ? 1 : -1;
        else to.flowers += on ? 1 : -1;
        List<Map<String, String>> out = new ArrayList<>();
        out.add(rec("is_on", on ? "1" : "0", "num", String.valueOf(like ? to.likes : to.flowers)));
        return Res.ok(out, on ? (like ? "点赞成功" : "送花成功") : "已取消");
    }
}
