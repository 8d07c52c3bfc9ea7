// Stand-in backend (see BackendServer): pickup orders, from the resident's booking through the
// collector's acceptance, settlement and the resident's rating; favourites and stations to sell to.
// Order status: 1 waiting, 2 taken, 3 done, -1 cancelled; order_pay_status 1 once the collector has settled.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.State.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.State.d;
import static backend.State.find;
import static backend.State.rec;
import static backend.State.where;

class OrderApi {
    static void register(Map<String, Handler> r, State s) {
        // ---- resident
        r.put("user/order", q -> {
            User u = q.user();
            Map<String, Object> m = new LinkedHashMap<>();
            List<Map<String, String>> kinds = new ArrayList<>();
            for (Map<String, String> c : where(s.classes, "rc_type", "1")) kinds.add(State.pick(c, "rc_id", "rc_name"));
            m.put("rc_arr", kinds);
            m.put("car_model_arr", Arrays.asList(s.seedText("car_models").split(",")));
            Map<String, String> a = PayApi.defaultAddress(u);
            m.put("order_address", a == null ? "" : a.get("address_address"));
            m.put("order_address_desc", a == null ? "" : a.get("address_desc"));
            if (a != null) {
                m.put("order_address_lat", d(a.get("address_lat")));
                m.put("order_address_lng", d(a.get("address_lng")));
            }
            return m;
        });
        r.put("user/submit-order", q -> {
            User u = q.user();
            for (Map<String, String> o : s.orders) {
                if (o.get("order_user_id").equals(String.valueOf(u.id)) && active(o)) throw new Fail("error", "您还有未完成的订单");
            }
            Map<String, String> kind = find(s.classes, "rc_id", q.need("rc_id", "回收品类"));
            if (kind == null) throw new Fail("error", "回收品类不存在");
            if (q.p("lat").isEmpty() || q.p("lng").isEmpty()) throw new Fail("error", "请选择回收地址");
            String id = s.nextId();
            s.orders.add(rec("order_id", id, "order_sn", "R" + State.today().replace("-", "") + id, "order_status", "1",
                    "order_pay_status", "0", "order_add_time", State.now(), "order_user_id", String.valueOf(u.id),
                    "order_rc_id", kind.get("rc_id"), "order_rc_name", kind.get("rc_name"),
                    "order_car_model", q.p("order_car_model").isEmpty() ? "三轮车" : q.p("order_car_model"),
                    "order_weight", q.p("order_weight"), "order_address", q.need("order_address", "回收地址"),
                    "order_address_desc", q.p("desc"), "order_address_lat", q.p("lat"), "order_address_lng", q.p("lng"),
                    "order_remark", q.p("order_remark"), "order_imgs", String.join(",", q.uploads("file")),
                    "order_amount", "", "order_collector_id", "", "order_evaluation_status", "0", "refused_by", ""));
            return Res.ok(rec("order_id", id), "下单成功，等待回收员接单");
        });
        r.put("user/get-order-list", q -> {
            User u = q.user();
            String status = q.p("order_status");
            List<Map<String, String>> out = new ArrayList<>();
            for (int i = s.orders.size() - 1; i >= 0; i--) {
                Map<String, String> o = s.orders.get(i);
                if (!o.get("order_user_id").equals(String.valueOf(u.id))) continue;
                String st = o.get("order_status"), ev = o.get("order_evaluation_status");
                boolean keep = status.isEmpty() || st.equals(status)
                        || status.equals("5") && (active(o) || st.equals("3") && ev.equals("0"))
                        || status.equals("6") && st.equals("3") && ev.equals("0")
                        || status.equals("4") && st.equals("3") && ev.equals("1");
                if (keep) out.add(residentView(s, o));
            }
            return Res.page(out, q);
        });
        r.put("user/get-collector-list", q -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (User c : s.users) {
                if (c.isCollector() && "2".equals(c.info.get("collector_approval_status"))
                        && "1".equals(c.info.get("collector_receipt_status"))
                        && (q.p("collector_type").isEmpty() || q.p("collector_type").equals(c.info.get("collector_type")))) {
                    out.add(rec("collector_id", String.valueOf(c.id), "collector_name", c.name(), "collector_avatar", c.avatar(),
                            "collector_position_lat", String.valueOf(c.lat), "collector_position_lng", String.valueOf(c.lng)));
                }
            }
            return out;
        });
        r.put("user/cancel-order", q -> {
            Map<String, String> o = own(s, q);
            if (!active(o)) throw new Fail("error", "订单已完成或已取消");
            o.put("order_status", "-1");
            o.put("cancel_reason", q.p("reason_name") + " " + q.p("reason_remark"));
            return Res.ok(new ArrayList<>(), "订单已取消");
        });
        r.put("user/confirm-order", q -> {
            Map<String, String> o = own(s, q);
            if (!"2".equals(o.get("order_status"))) throw new Fail("error", "订单当前不能确认");
            if (!"1".equals(o.get("order_pay_status"))) throw new Fail("error", "回收员尚未结算");
            complete(o);
            return Res.ok(new ArrayList<>(), "订单已完成");
        });
        r.put("user/score", q -> {
            Map<String, String> o = own(s, q);
            User c = s.userById(o.get("order_collector_id"), "1");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_id", o.get("order_id"));
            m.put("collector_name", c == null ? "" : c.name());
            m.put("collector_avatar", c == null ? "" : c.avatar());
            m.put("score_tag", Arrays.asList(s.seedText("score_tags").split(",")));
            return m;
        });
        r.put("user/submit-score", q -> {
            Map<String, String> o = own(s, q);
            if (!"3".equals(o.get("order_status"))) throw new Fail("error", "订单完成后才能评价");
            if (!"0".equals(o.get("order_evaluation_status"))) throw new Fail("error", "该订单已评价");
            int score = q.num("order_evaluation_score", 0);
            if (score < 1 || score > 5) throw new Fail("error", "请选择评分");
            o.put("order_evaluation_status", "1");
            o.put("order_evaluation_score", String.valueOf(score));
            o.put("order_evaluation_remark", q.p("order_evaluation_remark"));
            o.put("order_evaluation_tag", q.p("score_tag"));
            o.put("order_evaluation_time", State.epoch());
            return Res.ok(null, "评价成功");
        });
        r.put("user/is-collection", q -> {
            User u = q.user();
            Map<String, String> o = own(s, q);
            boolean has = find(u.favourites, "collector_id", o.get("order_collector_id")) != null;
            return Res.ok(null, has ? "已收藏" : "未收藏");
        });
        r.put("user/collection", q -> {
            User u = q.user();
            Map<String, String> o = own(s, q);
            if (o.get("order_collector_id").isEmpty()) throw new Fail("error", "该订单没有回收员");
            if (find(u.favourites, "collector_id", o.get("order_collector_id")) != null) throw new Fail("error", "已收藏");
            u.favourites.add(rec("collection_id", s.nextId(), "collector_id", o.get("order_collector_id")));
            return Res.ok(new ArrayList<>(), "收藏成功");
        });
        r.put("user/collection-del", q -> {
            User u = q.user();
            Map<String, String> f = find(u.favourites, "collection_id", q.p("collection_id"));
            if (f == null) throw new Fail("error", "收藏不存在");
            u.favourites.remove(f);
            return Res.ok(new ArrayList<>(), "已取消收藏");
        });
        r.put("user/collection-list", q -> {
            User u = q.user();
            List<Map<String, String>> done = where(where(s.orders, "order_user_id", String.valueOf(u.id)), "order_status", "3");
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> f : u.favourites) {
                User c = s.userById(f.get("collector_id"), "1");
                if (c == null) continue;
                Map<String, String> m = collectorCard(s, c);
                m.put("collection_id", f.get("collection_id"));
                list.add(m);
            }
            Res res = Res.page(list, q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total_kg", State.money(weight(done)));
            m.put("total_order", String.valueOf(done.size()));
            m.put("comment", res.data);
            res.data = m;
            return res;
        });
        r.put("user/collector-home", q -> {
            User c = s.userById(q.p("collector_id"), "1");
            if (c == null) throw new Fail("error", "回收员不存在");
            Res res = Res.page(reviews(s, c), q);
            Map<String, Object> m = new LinkedHashMap<>(collectorCard(s, c));
            m.put("comment", res.data);
            res.data = m;
            return res;
        });

        // ---- collector
        r.put("collector/do-receipt-order", q -> {
            User c = q.collector();
            String on = "1".equals(q.p("receipt_status")) ? "1" : "0";
            if (on.equals("1") && !"2".equals(c.info.get("collector_approval_status"))) throw new Fail("error", "资料未审核通过，不能接单");
            if (on.equals("1") && !"1".equals(c.info.get("collector_deposit_pay_status"))) throw new Fail("error", "请先缴纳押金");
            c.info.put("collector_receipt_status", on);
            return Res.ok(null, on.equals("1") ? "开始接单" : "已停止接单");
        });
        r.put("collector/get-un-new-receipt-order", q -> {
            User c = q.collector();
            List<Map<String, Object>> out = new ArrayList<>();
            // Only a collector who is taking orders is offered new ones.
            if (!"1".equals(c.info.get("collector_receipt_status"))) return out;
            for (Map<String, String> o : waitingFor(s, c)) out.add(collectorView(s, o, q, c));
            out.sort(Comparator.comparingDouble(m -> (Double) m.get("juli")));
            return out;
        });
        r.put("collector/get-un-receipt-order", q -> {
            // The order in hand: the given one, else the first taken and unsettled; none sends the
            // app on to the new orders.
            User c = q.collector();
            List<Map<String, String>> taken = mineTaken(s, c);
            Map<String, String> o = q.p("order_id").isEmpty() ? (taken.isEmpty() ? null : taken.get(0))
                    : find(taken, "order_id", q.p("order_id"));
            return o == null ? Res.ok(null, "暂无进行中的订单") : collectorView(s, o, q, c);
        });
        r.put("collector/confirm-receipt-order", q -> {
            User c = q.collector();
            if (!"2".equals(c.info.get("collector_approval_status"))) throw new Fail("error", "资料未审核通过，不能接单");
            if (!"1".equals(c.info.get("collector_deposit_pay_status"))) throw new Fail("error", "请先缴纳押金");
            Map<String, String> o = find(s.orders, "order_id", q.p("order_id"));
            if (o == null) throw new Fail("error", "订单不存在");
            if (!"1".equals(o.get("order_status"))) throw new Fail("error", "订单已被接单或已取消");
            o.put("order_status", "2");
            o.put("order_collector_id", String.valueOf(c.id));
            o.put("take_time", String.valueOf(System.currentTimeMillis()));
            return Res.ok(null, "接单成功");
        });
        r.put("collector/submit-rejection-order", q -> {
            User c = q.collector();
            Map<String, String> o = find(s.orders, "order_id", q.p("order_id"));
            if (o == null) throw new Fail("error", "订单不存在");
            boolean mine = "2".equals(o.get("order_status")) && o.get("order_collector_id").equals(String.valueOf(c.id));
            if (!mine && !"1".equals(o.get("order_status"))) throw new Fail("error", "订单不能拒绝");
            if (mine && "1".equals(o.get("order_pay_status"))) throw new Fail("error", "订单已结算，不能退回");
            o.put("refused_by", o.get("refused_by") + "," + c.id);
            o.put("rejection_reason", q.p("reason_name") + " " + q.p("reason_remark"));
            if (mine) {
                o.put("order_status", "1");
                o.put("order_collector_id", "");
            }
            return Res.ok(null, "已拒绝该订单");
        });
        r.put("collector/get-having-order-all", q -> {
            User c = q.collector();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> o : mineTaken(s, c)) {
                if (q.p("order_id").isEmpty() || q.p("order_id").equals(o.get("order_id"))) out.add(collectorView(s, o, q, c));
            }
            return out;
        });
        r.put("collector/my-receipt-order", q -> {
            User c = q.collector();
            List<Map<String, String>> mine = new ArrayList<>();
            List<String> kinds = Arrays.asList(q.p("rc_id").split(","));
            for (Map<String, String> o : s.orders) {
                if (o.get("order_collector_id").equals(String.valueOf(c.id)) && !"1".equals(o.get("order_status"))
                        && (q.p("rc_id").isEmpty() || kinds.contains(o.get("order_rc_id")))) {
                    mine.add(o);
                }
            }
            mine = State.dated(mine, "order_add_time", q);
            State.sort(mine, q.p("sort").isEmpty() ? "order_add_time" : q.p("sort"), q.p("order").isEmpty() ? "desc" : q.p("order"));
            List<Map<String, Object>> out = new ArrayList<>();
            double total = 0;
            for (Map<String, String> o : mine) {
                out.add(collectorView(s, o, q, c));
                total += d(o.get("order_amount"));
            }
            Res res = Res.page(out, q);
            res.extra.put("total_count", String.valueOf(out.size()));
            res.extra.put("total_amount", State.money(total));
            return res;
        });
        r.put("collector/my-sell", q -> {
            User c = q.collector();
            if (q.p("rp_id").isEmpty()) return s.siteClasses;
            double lat = q.p("lat").isEmpty() ? c.lat : d(q.p("lat")), lng = q.p("lng").isEmpty() ? c.lng : d(q.p("lng"));
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> site : where(s.sites, "rp_rc_id", q.p("rp_id"))) {
                Map<String, String> m = new LinkedHashMap<>(site);
                double km = State.km(lat, lng, d(site.get("lat")), d(site.get("lng")));
                if (km > s.rule("nearby_km")) continue;
                m.put("distance", String.valueOf(km));
                m.put("distance_text", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
                out.add(m);
            }
            out.sort(Comparator.comparingDouble(m -> d(m.get("distance"))));
            return out;
        });
        r.put("collector/collector-get-comment", q -> {
            User c = q.collector();
            List<Map<String, String>> done = where(where(s.orders, "order_collector_id", String.valueOf(c.id)), "order_status", "3");
            Res res = Res.page(reviews(s, c), q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_total", String.valueOf(done.size()));
            m.put("sum_weight", State.money(weight(done)));
            m.put("comment", res.data);
            res.data = m;
            return res;
        });
    }

    static boolean active(Map<String, String> o) {
        return "1".equals(o.get("order_status")) || "2".equals(o.get("order_status"));
    }

    /** Orders this collector has taken and not yet settled. */
    static List<Map<String, String>> mineTaken(State s, User c) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> o : s.orders) {
            if ("2".equals(o.get("order_status")) && o.get("order_collector_id").equals(String.valueOf(c.id))
                    && !"1".equals(o.get("order_pay_status"))) {
                out.add(o);
            }
        }
        return out;
    }

    static void complete(Map<String, String> o) {
        o.put("order_status", "3");
        o.put("order_complete_time", State.now());
        long took = (System.currentTimeMillis() - Long.parseLong(o.get("take_time"))) / 60000;
        o.put("completion_time", took + "分钟");
    }

    /** The request's order, which must be the calling resident's. */
    private static Map<String, String> own(State s, Req q) {
        User u = q.user();
        Map<String, String> o = find(s.orders, "order_id", q.p("order_id"));
        if (o == null || !o.get("order_user_id").equals(String.valueOf(u.id))) throw new Fail("error", "订单不存在");
        return o;
    }

    /** Waiting orders this collector may take: its vehicle type, not refused by it. */
    private static List<Map<String, String>> waitingFor(State s, User c) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> o : s.orders) {
            if ("1".equals(o.get("order_status")) && o.get("order_car_model").equals(c.info.get("collector_type"))
                    && !Arrays.asList(o.get("refused_by").split(",")).contains(String.valueOf(c.id))) {
                out.add(o);
            }
        }
        return out;
    }

    private static double weight(List<Map<String, String>> orders) {
        double kg = 0;
        for (Map<String, String> o : orders) kg += d(o.get("order_weight"));
        return kg;
    }

    /** The rated orders of a collector, newest first, as review rows. */
    private static List<Map<String, String>> reviews(State s, User c) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Map<String, String> o = s.orders.get(i);
            if (!"1".equals(o.get("order_evaluation_status")) || !o.get("order_collector_id").equals(String.valueOf(c.id))) continue;
            User u = s.userById(o.get("order_user_id"), "2");
            out.add(rec("user_nick_name", u == null ? "" : u.name(), "user_avatar", u == null ? "" : u.avatar(),
                    "order_evaluation_score", o.get("order_evaluation_score"), "order_evaluation_remark", o.get("order_evaluation_remark"),
                    "order_evaluation_tag", o.get("order_evaluation_tag"), "order_evaluation_time", o.get("order_evaluation_time"),
                    "collector_avatar", c.avatar(), "total_kg", o.get("order_weight")));
        }
        return out;
    }

    /** Average score, e.g. "4.5分", or "" before any rating. */
    private static String level(State s, User c) {
        double sum = 0;
        int n = 0;
        for (Map<String, String> o : where(s.orders, "order_collector_id", String.valueOf(c.id))) {
            if ("1".equals(o.get("order_evaluation_status"))) {
                sum += d(o.get("order_evaluation_score"));
                n++;
            }
        }
        return n == 0 ? "" : String.format("%.1f分", sum / n);
    }

    private static Map<String, String> collectorCard(State s, User c) {
        List<Map<String, String>> done = where(where(s.orders, "order_collector_id", String.valueOf(c.id)), "order_status", "3");
        String level = level(s, c);
        return rec("collector_id", String.valueOf(c.id), "collector_name", c.name(), "collector_avatar", c.avatar(),
                "collector_mobile", c.mobile, "collector_license_plate", c.info.get("collector_license_plate"),
                "collector_vehicle_type", c.info.get("collector_vehicle_type"),
                "collector_position_lat", String.valueOf(c.lat), "collector_position_lng", String.valueOf(c.lng),
                "order_count", String.valueOf(done.size()), "order_evaluation_score", level.replace("分", ""),
                "total_kg", State.money(weight(done)));
    }

    /** An order as the resident's lists show it (string values only). */
    static Map<String, String> residentView(State s, Map<String, String> o) {
        Map<String, String> m = new LinkedHashMap<>(o);
        m.remove("refused_by");
        String[] imgs = o.get("order_imgs").split(",");
        m.put("order_imgs", o.get("order_imgs"));
        m.put("scrap_img", imgs[0]);
        m.put("trunk_money", "货车".equals(o.get("order_car_model")) ? o.get("order_amount") : "");
        User c = s.userById(o.get("order_collector_id"), "1");
        m.put("order_collector_name", c == null ? "" : c.name());
        m.put("order_collector_avatar", c == null ? "" : c.avatar());
        m.put("order_collector_mobile", c == null ? "" : c.mobile);
        m.put("order_collector_level", c == null ? "" : level(s, c));
        m.put("order_collector_complete_num", c == null ? "0"
                : String.valueOf(where(where(s.orders, "order_collector_id", String.valueOf(c.id)), "order_status", "3").size()));
        m.put("collector_position_lat", c == null ? "0" : String.valueOf(c.lat));
        m.put("collector_position_lng", c == null ? "0" : String.valueOf(c.lng));
        m.put("collector_license_plate", c == null ? "" : c.info.get("collector_license_plate"));
        m.put("collector_vehicle_type", c == null ? "" : c.info.get("collector_vehicle_type"));
        for (String k : new String[]{"order_complete_time", "completion_time", "order_evaluation_score", "order_evaluation_remark"}) {
            m.putIfAbsent(k, "");
        }
        return m;
    }

    /** An order as the collector's OrderInfoData reads it; juli is km from the request's position. */
    static Map<String, Object> collectorView(State s, Map<String, String> o, Req q, User c) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"order_id", "order_sn", "order_add_time", "order_address", "order_address_desc",
                "order_address_lat", "order_address_lng", "order_amount", "order_car_model", "order_rc_id", "order_rc_name",
                "order_remark", "order_weight"}) {
            m.put(k, o.get(k));
        }
        m.put("order_complete_time", o.containsKey("order_complete_time") ? o.get("order_complete_time") : "");
        m.put("order_status", Integer.parseInt(o.get("order_status")));
        m.put("order_pay_status", Integer.parseInt(o.get("order_pay_status")));
        List<String> imgs = new ArrayList<>();
        for (String i : o.get("order_imgs").split(",")) if (!i.isEmpty()) imgs.add(i);
        m.put("order_imgs", imgs);
        User u = s.userById(o.get("order_user_id"), "2");
        m.put("order_user_id", Integer.parseInt(o.get("order_user_id")));
        m.put("order_user_name", u == null ? "" : u.name());
        m.put("user_avatar", u == null ? "" : u.avatar());
        m.put("user_mobile", u == null ? "" : u.mobile);
        m.put("user_address", o.get("order_address"));
        double lat = q.p("lat").isEmpty() ? c.lat : d(q.p("lat")), lng = q.p("lng").isEmpty() ? c.lng : d(q.p("lng"));
        double km = State.km(lat, lng, d(o.get("order_address_lat")), d(o.get("order_address_lng")));
        m.put("juli", Math.round(km * 100) / 100.0);
        return m;
    }
}
