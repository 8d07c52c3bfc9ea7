// Stand-in backend (see BackendServer): the shop (goods, cart, goods orders) and the trading centre
// (collectors' stores, their posts, promotion and visit counters).
// Goods order status: 1 unpaid, 2 paid; a store post's info_status: 1 shown, 0 off.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.State.User;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.d;
import static backend.State.find;
import static backend.State.money;
import static backend.State.rec;
import static backend.State.where;

class ShopApi {
    static void register(Map<String, Handler> r, State s) {
        // ---- shop
        r.put("public/get-goods-class-list", q -> Res.page(s.goodsClasses, q));
        r.put("public/get-goods-class-detail", q -> must(find(s.goodsClasses, "id", q.p("id")), "分类不存在"));
        r.put("public/get-goods-list", q -> Res.page(goods(s, q), q));
        r.put("public/get-goods-num-list", q -> {
            if ("0".equals(q.p("class_id"))) q.params.remove("class_id"); // 0: every class (the home page)
            return slice(goods(s, q), q);
        });
        r.put("public/get-goods-detail", q -> must(find(s.goods, "goods_id", q.p("goods_id")), "商品不存在"));
        r.put("user/add-to-cart", q -> {
            String owner = owner(q);
            Map<String, String> g = must(find(s.goods, "goods_id", q.p("goods_id")), "商品不存在");
            Map<String, String> line = null;
            for (Map<String, String> c : where(s.carts, "owner", owner)) if (c.get("goods_id").equals(g.get("goods_id"))) line = c;
            int n = q.p("goods_num").isEmpty() ? (line == null ? 0 : Integer.parseInt(line.get("goods_num"))) + 1 : q.num("goods_num", 0);
            if (n < 1) throw new Fail("error", "数量不能少于1");
            if (n > Integer.parseInt(g.get("goods_num"))) throw new Fail("error", "库存不足");
            if (line == null) {
                line = rec("id", s.nextId(), "owner", owner, "goods_id", g.get("goods_id"));
                s.carts.add(line);
            }
            line.put("goods_num", String.valueOf(n));
            return Res.ok(rec("id", line.get("id"), "goods_num", line.get("goods_num")), "已加入购物车");
        });
        r.put("user/get-cart-list", q -> Res.page(cartView(s, chosenLines(s, q)), q));
        r.put("user/delete-cart", q -> {
            List<Map<String, String>> lines = chosenLines(s, q);
            if (lines.isEmpty() || q.p("id").isEmpty()) throw new Fail("error", "请选择商品");
            s.carts.removeAll(lines);
            return Res.ok(rec(), "删除成功");
        });
        r.put("user/submit-cart", q -> {
            List<Map<String, String>> lines = chosenLines(s, q);
            if (lines.isEmpty()) throw new Fail("error", "请选择商品");
            String address = q.need("order_address", "收货地址"), contact = q.need("order_contact", "联系人"), phone = q.need("order_phone", "联系电话");
            double total = 0;
            List<Map<String, Object>> items = cartView(s, lines);
            for (Map<String, Object> i : items) {
                Map<String, String> g = find(s.goods, "goods_id", (String) i.get("goods_id"));
                if ((Integer) i.get("goods_num") > Integer.parseInt(g.get("goods_num"))) throw new Fail("error", g.get("goods_name") + " 库存不足");
                total += d(g.get("goods_price")) * (Integer) i.get("goods_num");
            }
            for (Map<String, Object> i : items) {
                Map<String, String> g = find(s.goods, "goods_id", (String) i.get("goods_id"));
                g.put("goods_num", String.valueOf(Integer.parseInt(g.get("goods_num")) - (Integer) i.get("goods_num")));
            }
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, Object> i : items) {
                Map<String, String> m = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : i.entrySet()) m.put(e.getKey(), String.valueOf(e.getValue()));
                list.add(m);
            }
            String id = s.nextId();
            Map<String, String> order = rec("id", id, "user_id", owner(q), "order_no", "S" + State.today().replace("-", "") + id,
                    "order_date", State.now(), "order_status", "1", "order_total", money(total), "order_address", address,
                    "order_contact", contact, "order_phone", phone, "order_list", BackendServer.GSON.toJson(list));
            s.goodsOrders.add(order);
            s.carts.removeAll(lines);
            return Res.ok(rec("order_id", id, "order_total", money(total)), "下单成功");
        });
        r.put("user/get-goods-order", q -> {
            List<Map<String, String>> mine = new ArrayList<>();
            for (Map<String, String> o : where(s.goodsOrders, "user_id", owner(q))) {
                if (q.p("order_status").isEmpty() || q.p("order_status").equals(o.get("order_status"))) mine.add(o);
            }
            mine = State.dated(mine, "order_date", q);
            State.sort(mine, q.p("sort").isEmpty() ? "order_date" : q.p("sort"), q.p("order").isEmpty() ? "desc" : q.p("order"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> o : mine) {
                Map<String, Object> m = new LinkedHashMap<>(o);
                m.put("order_list", BackendServer.GSON.fromJson(o.get("order_list"), new TypeToken<List<Map<String, String>>>() { }.getType()));
                out.add(m);
            }
            return Res.page(out, q);
        });

        // ---- classes and prices
        Handler classes = q -> Res.page(where(s.classes, "rc_type", q.p("rc_type").isEmpty() ? "1" : q.p("rc_type")), q);
        r.put("public/get-store-class", classes);
        r.put("public/get-recovery-collector-class", classes);
        r.put("public/get-recovery-collector-class-detail", q -> must(find(s.classes, "rc_id", q.p("id")), "分类不存在"));
        r.put("public/get-store-class-details", q -> must(find(s.classes, "rc_id", q.p("rc_id")), "分类不存在"));
        // With rc_id: the price list of a class; with id (store management): the class itself.
        r.put("public/get-recovery-collector-price", q -> q.p("rc_id").isEmpty()
                ? must(find(s.classes, "rc_id", q.p("id")), "分类不存在") : where(s.prices, "rc_id", q.p("rc_id")));
        r.put("public/get-recovery-collector-class-store-info", q -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> c : where(s.classes, "rc_type", q.p("rc_type").isEmpty() ? "1" : q.p("rc_type"))) {
                if (!q.p("collector_id").isEmpty() && posts(s, q.p("collector_id"), c.get("rc_id"), q.p("type_id")).isEmpty()) continue;
                Map<String, String> m = new LinkedHashMap<>(c);
                m.put("class_id", c.get("rc_id"));
                out.add(m);
            }
            return out;
        });

        // ---- stores
        r.put("user/get-store-list", q -> {
            User viewer = q.userOrNull();
            List<Map<String, Object>> out = new ArrayList<>();
            String keyword = q.p("keyword");
            for (User c : s.users) {
                Map<String, String> i = c.info;
                if (!"1".equals(i.get("is_store"))) continue;
                if (!keyword.isEmpty() && !(i.get("store_title") + i.get("store_content")).contains(keyword)) continue;
                if (!q.p("class_id").isEmpty() && posts(s, String.valueOf(c.id), q.p("class_id"), "").isEmpty()) continue;
                if (State.dated(java.util.Collections.singletonList(i), "store_time", q).isEmpty()) continue;
                Map<String, Object> m = new LinkedHashMap<>(storeView(c, viewer));
                double km = q.p("lat").isEmpty() ? 0 : State.km(d(q.p("lat")), d(q.p("lng")), d(i.get("store_address_lat")), d(i.get("store_address_lng")));
                m.put("juli", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                m.put("km", km);
                List<Map<String, String>> goods = new ArrayList<>();
                for (Map<String, String> p : posts(s, String.valueOf(c.id), "", "1")) goods.add(State.pick(p, "id", "info_img", "info_title", "info_price"));
                m.put("goods_list", goods.subList(0, Math.min(3, goods.size())));
                m.put("promoted", promotion(s, c) == null ? 0 : 1);
                out.add(m);
            }
            out.sort(Comparator.comparingInt((Map<String, Object> m) -> -(Integer) m.get("promoted")).thenComparingDouble(m -> (Double) m.get("km")));
            Res res = Res.page(out, q);
            for (Object o : (List<?>) res.data) {
                // A promotion is used up one listing at a time.
                Map<String, String> p = promotion(s, s.userById((String) ((Map<?, ?>) o).get("collector_id"), "1"));
                if (p != null) p.put("remaining_times", String.valueOf(Integer.parseInt(p.get("remaining_times")) - 1));
            }
            return res;
        });
        r.put("user/get-store-detail", q -> {
            User c = s.userById(q.p("collector_id"), "1");
            if (c == null || !"1".equals(c.info.get("is_store"))) throw new Fail("error", "店铺不存在");
            return storeView(c, q.userOrNull());
        });
        r.put("user/get-store-banner-list", q -> {
            User c = s.userById(q.p("store_id"), "1");
            List<Map<String, String>> out = new ArrayList<>();
            if (c != null) for (String img : c.info.get("store_background").split(",")) if (!img.isEmpty()) out.add(rec("banner_img", img));
            return Res.page(out, q);
        });
        r.put("user/update-store", q -> {
            User u = q.collector();
            if (!u.isVip()) throw new Fail("error", "开通VIP会员后才能开店");
            Map<String, String> i = u.info;
            i.put("store_title", q.need("store_title", "店铺名称"));
            for (String k : new String[]{"store_content", "store_contact", "store_tel", "store_address", "store_address_lat", "store_address_lng"}) {
                i.put(k, q.p(k));
            }
            i.put("store_img", join(q.p("data_file_img"), q.uploads("storeImg")));
            i.put("store_background", join(q.p("data_file"), q.uploads("storeBackground")));
            i.put("store_scene", join(q.p("data_file_scene"), q.uploads("storeScene")));
            if (!"1".equals(i.get("is_store"))) i.put("store_time", State.now());
            i.put("is_store", "1");
            return Res.ok(rec("collector_id", String.valueOf(u.id)), "保存成功");
        });
        r.put("user/save-browse-details", q -> {
            String[] counters = {"", "browse_num", "click_num", "consulting_num"};
            int type = q.num("browse_type", 0);
            if (type < 1 || type > 3) throw new Fail("error", "参数错误");
            Map<String, String> target = q.p("info_id").isEmpty() || q.p("info_id").equals("0")
                    ? must(s.userById(q.p("store_id"), "1"), "店铺不存在").info : must(find(s.storeInfos, "id", q.p("info_id")), "信息不存在");
            target.put(counters[type], String.valueOf(Integer.parseInt(target.get(counters[type])) + 1));
            return rec();
        });

        // ---- store posts
        r.put("user/get-store-info-type-list", q -> Res.page(s.storeInfoTypes, q));
        r.put("user/get-store-info-type-detail", q -> must(find(s.storeInfoTypes, "id", q.p("id")), "类型不存在"));
        r.put("user/get-store-info-list", q -> {
            User viewer = q.userOrNull();
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> p : posts(s, q.p("collector_id"), q.p("class_id"), q.p("type_id"))) {
                if ((q.p("info_type").isEmpty() || q.p("info_type").equals(p.get("info_type")))
                        && (q.p("keyword").isEmpty() || (p.get("info_title") + p.get("info_content")).contains(q.p("keyword")))) {
                    list.add(p);
                }
            }
            list = State.dated(list, "address_time", q);
            list.sort(Comparator.comparing((Map<String, String> p) -> p.get("class_id")).thenComparing(p -> p.get("address_time"), Comparator.reverseOrder()));
            List<Map<String, String>> out = new ArrayList<>();
            String last = null;
            for (Map<String, String> p : list) {
                Map<String, String> m = postView(s, p, viewer);
                m.put("new_class", p.get("class_id").equals(last) ? "NO" : "YES");
                last = p.get("class_id");
                out.add(m);
            }
            return Res.page(out, q);
        });
        r.put("user/get-store-info-detail", q -> {
            Map<String, String> p = must(find(s.storeInfos, "id", q.p("id")), "信息不存在");
            return postView(s, p, q.userOrNull());
        });
        r.put("user/get-store-info-manage-list", q -> {
            User u = q.collector();
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : where(s.storeInfos, "user_id", String.valueOf(u.id))) {
                if ((q.p("class_id").isEmpty() || q.p("class_id").equals(p.get("class_id")))
                        && (q.p("type_id").isEmpty() || q.p("type_id").equals(p.get("type_id")))
                        && (q.p("keyword").isEmpty() || p.get("info_title").contains(q.p("keyword")))) {
                    out.add(0, postView(s, p, u));
                }
            }
            return Res.page(out, q);
        });
        Handler savePost = q -> {
            User u = q.collector();
            if (!u.isVip()) throw new Fail("error", "开通VIP会员后才能发布");
            if (!"1".equals(u.info.get("is_store"))) throw new Fail("error", "请先完善店铺信息");
            Map<String, String> p;
            if (q.route.endsWith("update-store-info")) {
                p = find(where(s.storeInfos, "user_id", String.valueOf(u.id)), "id", q.p("id"));
                if (p == null) throw new Fail("error", "信息不存在");
            } else {
                p = rec("id", s.nextId(), "user_id", String.valueOf(u.id), "info_status", "1", "browse_num", "0",
                        "click_num", "0", "consulting_num", "0", "address_time", State.now());
            }
            if (find(s.classes, "rc_id", q.p("class_id")) == null) throw new Fail("error", "请选择分类");
            String imgs = join(q.p("data_file"), q.uploads("file"));
            if (imgs.isEmpty()) throw new Fail("error", "请上传图片");
            p.put("info_title", q.need("info_title", "标题"));
            p.put("info_content", q.need("info_content", "内容"));
            for (String k : new String[]{"info_price", "info_price2", "info_type", "info_contact", "info_tel", "info_address", "class_id"}) {
                p.put(k, q.p(k));
            }
            p.put("type_id", q.p("type_id").isEmpty() ? "1" : q.p("type_id"));
            p.put("info_img_all", imgs);
            p.put("info_img", imgs.split(",")[0]);
            if (!s.storeInfos.contains(p)) s.storeInfos.add(p);
            return Res.ok(rec("id", p.get("id")), "发布成功");
        };
        r.put("user/submit-store-info", savePost);
        r.put("user/update-store-info", savePost);
        r.put("user/delete-store-info", q -> {
            User u = q.collector();
            if (!s.storeInfos.remove(find(where(s.storeInfos, "user_id", String.valueOf(u.id)), "id", q.p("id")))) throw new Fail("error", "信息不存在");
            return Res.ok(rec(), "删除成功");
        });

        // ---- store promotion
        r.put("user/get-extension-list", q -> Res.page(s.storeExtensionTypes, q));
        r.put("user/get-store-extension-manage-list", q -> {
            User u = q.collector();
            List<Map<String, String>> out = where(s.storeExtensions, "user_id", String.valueOf(u.id));
            java.util.Collections.reverse(out);
            return Res.page(out, q);
        });
        r.put("user/submit-store-extension", q -> {
            User u = q.collector();
            Map<String, String> t = find(s.storeExtensionTypes, "id", q.p("extension_type"));
            if (t == null) throw new Fail("error", "请选择推广套餐");
            String id = s.nextId();
            s.storeExtensions.add(rec("id", id, "user_id", String.valueOf(u.id), "extension_title", t.get("extension_name"),
                    "extension_money", t.get("extension_money"), "remaining_times", t.get("extension_times"),
                    "extension_time", State.now(), "pay_status", "0"));
            return Res.ok(rec("id", id), "提交成功");
        });
    }

    static <T> T must(T value, String message) {
        if (value == null) throw new Fail("error", message);
        return value;
    }

    /** Carts and goods orders belong to "<id>_<kind>", as either kind of user may shop. */
    private static String owner(Req q) {
        User u = q.user();
        return u.id + "_" + u.kind;
    }

    /** The caller's cart lines named by id (comma list), or all of them when id is empty. */
    private static List<Map<String, String>> chosenLines(State s, Req q) {
        List<String> ids = Arrays.asList(q.p("id").split(","));
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> c : where(s.carts, "owner", owner(q))) if (q.p("id").isEmpty() || ids.contains(c.get("id"))) out.add(c);
        return out;
    }

    private static List<Map<String, Object>> cartView(State s, List<Map<String, String>> lines) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> c : lines) {
            Map<String, String> g = find(s.goods, "goods_id", c.get("goods_id"));
            Map<String, Object> m = new LinkedHashMap<>(State.pick(g, "goods_id", "goods_name", "goods_img", "goods_price"));
            m.put("id", c.get("id"));
            m.put("goods_num", Integer.parseInt(c.get("goods_num")));
            out.add(m);
        }
        return out;
    }

    private static List<Map<String, String>> goods(State s, Req q) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> g : s.goods) {
            if ((q.p("class_id").isEmpty() || q.p("class_id").equals(g.get("class_id")))
                    && (q.p("keyword").isEmpty() || g.get("goods_name").contains(q.p("keyword")))) {
                out.add(g);
            }
        }
        return out;
    }

    /** data_offset / data_limit, as the home page asks for a few rows. */
    static List<Map<String, String>> slice(List<Map<String, String>> list, Req q) {
        int from = Math.min(list.size(), Math.max(0, q.num("data_offset", 0)));
        return list.subList(from, Math.min(list.size(), from + Math.max(0, q.num("data_limit", list.size()))));
    }

    private static String join(String kept, List<String> uploaded) {
        List<String> all = new ArrayList<>();
        for (String k : kept.split(",")) if (!k.trim().isEmpty()) all.add(k.trim());
        all.addAll(uploaded);
        return String.join(",", all);
    }

    /** Shown posts of a collector (all collectors when empty), by class and type when given. */
    private static List<Map<String, String>> posts(State s, String collectorId, String classId, String typeId) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> p : s.storeInfos) {
            if ("1".equals(p.get("info_status")) && (collectorId.isEmpty() || collectorId.equals(p.get("user_id")))
                    && (classId.isEmpty() || classId.equals(p.get("class_id"))) && (typeId.isEmpty() || typeId.equals(p.get("type_id")))) {
                out.add(p);
            }
        }
        return out;
    }

    /** A paid store promotion with listings left, or null. */
    private static Map<String, String> promotion(State s, User c) {
        for (Map<String, String> p : where(s.storeExtensions, "user_id", String.valueOf(c.id))) {
            if ("1".equals(p.get("pay_status")) && Integer.parseInt(p.get("remaining_times")) > 0) return p;
        }
        return null;
    }

    /** Contact details are open to VIP viewers only (is_vip is the viewer's). */
    private static String vipOf(User viewer) {
        return viewer != null && viewer.isVip() ? "1" : "0";
    }

    private static Map<String, String> storeView(User c, User viewer) {
        Map<String, String> i = c.info;
        Map<String, String> m = State.pick(i, "store_title", "store_content", "store_contact", "store_tel", "store_address",
                "store_scene", "browse_num", "click_num", "consulting_num");
        m.put("collector_id", String.valueOf(c.id));
        m.put("store_img", i.get("store_img").split(",")[0]);
        m.put("store_background", i.get("store_background").split(",")[0]);
        m.put("address_lat", i.get("store_address_lat"));
        m.put("address_lng", i.get("store_address_lng"));
        m.put("is_vip", vipOf(viewer));
        m.put("tel_to_call", i.get("store_tel"));
        return m;
    }

    private static Map<String, String> postView(State s, Map<String, String> p, User viewer) {
        Map<String, String> m = new LinkedHashMap<>(p);
        User owner = s.userById(p.get("user_id"), "1");
        Map<String, String> c = find(s.classes, "rc_id", p.get("class_id"));
        m.put("rc_name", c == null ? "" : c.get("rc_name"));
        m.put("address_lat", owner == null ? "" : owner.info.get("store_address_lat"));
        m.put("address_lng", owner == null ? "" : owner.info.get("store_address_lng"));
        m.put("is_vip", vipOf(viewer));
        m.put("tel_to_call", p.get("info_tel").isEmpty() && owner != null ? owner.info.get("store_tel") : p.get("info_tel"));
        return m;
    }
}
