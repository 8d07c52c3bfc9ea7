// Stand-in backend (see BackendServer): login, the user's profile, collector approval, sign-in,
// config, banners and the web pages the app's WebViews open.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.State.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.State.find;
import static backend.State.rec;
import static backend.State.where;

/**
 * Fills the route map with handlers that answer the app from the shared State. Login accepts the
 * last SMS code stored for the number and uses it up. Profile edits and collector approval write
 * into the User's info map. The routes under pay/ return small HTML pages built by page().
 */
class UserApi {
    private static final Random RANDOM = new Random();
    /** The share links' signing key, the same placeholder the app signs with. */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    static void register(Map<String, Handler> r, State s) {
        r.put("public/get-sms-code", q -> {
            String mobile = q.p("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail("error", "手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(mobile, code);
            // A real server sends the code by SMS; this one only prints it to standard output,
            // which is where the code must be read to log in.
            System.out.println("[sms] " + mobile + " 验证码 " + code);
            return Res.ok(null, "验证码已发送");
        });
        r.put("login/collector-login", q -> login(s, q, "1", "collector_position_"));
        r.put("login/user-login", q -> login(s, q, "2", "user_position_"));
        r.put("public/get-user-info", q -> {
            User u = q.userOrNull();
            if (u == null) throw new Fail("login_error", "登录已失效，请重新登录");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("share_url", s.config.get("share_link")); // the app adds token, typeid and sign
            m.put("user_role", Integer.parseInt(u.kind));
            m.put("user_arr", u.userArr());
            return m;
        });
        r.put("user/update-user-info", q -> updateInfo(s, q));
        r.put("collector/update-collector-info", q -> updateInfo(s, q));
        r.put("collector/submit-approval", q -> {
            User u = q.collector();
            Map<String, String> i = u.info;
            i.put("collector_name", q.need("collector_name", "姓名"));
            i.put("collector_sex_format", "2".equals(q.p("collector_sex")) ? "女" : "男");
            i.put("collector_address", q.p("collector_address"));
            if (!q.p("collector_type").isEmpty()) i.put("collector_type", q.p("collector_type"));
            i.put("approval_user_pop", q.p("user_pop").isEmpty() ? "1" : q.p("user_pop"));
            i.put("company_name", q.p("company_name"));
            i.put("company_no", q.p("company_no"));
            i.put("collector_vehicle_type", q.p("collector_vehicle_type"));
            i.put("collector_license_plate", q.p("collector_license_plate"));
            String[][] photos = {{"collector_id_card_front", "collector_id_card_front_format"},
                    {"collector_id_card_back", "collector_id_card_back_format"}, {"collector_photo", "collector_photo_format"},
                    {"collector_drive_photo", "collector_drive_photo_format"}, {"collector_travel_photo", "collector_travel_photo_format"},
                    {"companyBusiness", "company_business_format"}, {"collectorSelfie", "collector_selfie_format"}};
            for (String[] p : photos) if (q.files.containsKey(p[0])) i.put(p[1], q.files.get(p[0]));
            // The review: both sides of the ID card are required; the deposit completes it.
            if (q.files.containsKey("collector_id_card_front") && q.files.containsKey("collector_id_card_back")) {
                i.put("collector_approval_status", "1");
                i.put("collector_approval_reason", "");
                if ("1".equals(i.get("collector_deposit_pay_status"))) i.put("collector_approval_status", "2");
            } else {
                i.put("collector_approval_status", "3");
                i.put("collector_approval_reason", "请上传身份证正反面照片");
            }
            return Res.ok(rec("approval_status", i.get("collector_approval_status")), "提交成功");
        });
        r.put("user/get-sub-user2", q -> s.subUser2);
        r.put("user/get-sub-user3", q -> s.subUser3);
        r.put("user/get-collector-vip-list", q -> Res.page(s.vipList, q));
        r.put("user/del-member", q -> {
            User u = q.user();
            s.users.remove(u);
            u.token = null;
            return Res.ok(rec(), "账号已注销");
        });
        r.put("user/get-sign-in", q -> {
            User u = q.user();
            return u.signDays.contains(State.today()) ? rec("sign_time", State.today(), "integral", String.valueOf(u.integral)) : rec();
        });
        r.put("user/sign-in", q -> {
            User u = q.user();
            if (!u.signDays.add(State.today())) throw new Fail("error", "今日已签到");
            u.bookPoints((long) s.rule("sign_in_points"), "每日签到");
            List<Map<String, String>> days = new ArrayList<>();
            for (String d : u.signDays) days.add(rec("sign_time", d));
            return Res.ok(days, "签到成功");
        });
        r.put("public/update-lng-lat", q -> {
            User u = q.user();
            u.lat = State.d(q.p("lat"));
            u.lng = State.d(q.p("lng"));
            return rec();
        });

        r.put("public/get-config", q -> s.config);
        r.put("public/get-third-config", q -> s.seedMap("third_config"));
        r.put("public/get-city", q -> rec("city", s.seedText("city")));
        r.put("public/get-banner", q -> {
            List<Map<String, String>> out = where(s.banners, "b_type", q.p("b_type").isEmpty() ? "1" : q.p("b_type"));
            return Res.page(out, q);
        });
        // Web pages (HTML) that the WebViews open.
        r.put("pay/setting", q -> page(q.p("name"), s.seedMap("pages").get(q.p("name"))));
        r.put("pay/about-us", q -> article(s, q.p("article_id")));
        // The share page: token and typeid signed as MD5("key=" + SIGN_KEY + "&token=…&typeid=…").
        r.put("pay/share", q -> {
            User u = s.user(q.p("token"));
            String signed = "key=" + SIGN_KEY + "&token=" + q.p("token") + "&typeid=" + q.p("typeid");
            if (u == null || !md5(signed).equals(q.p("sign"))) return page("链接无效", "分享链接无效或已过期");
            return page("邀请好友", s.seedMap("pages").get("share") + "[br/]邀请人：" + u.name() + "（" + u.id + "）");
        });
        r.put("pay/get-article-detail-return", q -> article(s, q.p("article_id")));
        r.put("pay/get-goods-detail-return", q -> {
            Map<String, String> g = find(s.goods, "goods_id", q.p("goods_id"));
            return g == null ? page("", "") : page(g.get("goods_name"), g.get("goods_content"));
        });
        r.put("pay/get-community-detail-return", q -> {
            Map<String, String> c = find(s.communities, "community_id", q.p("community_id"));
            return c == null ? page("", "") : page(c.get("community_title"), c.get("community_content"));
        });
        r.put("pay/get-store-detail-return", q -> {
            User u = s.userById(q.p("collector_id"), "1");
            return u == null ? page("", "") : page(u.info.get("store_title"), u.info.get("store_content"));
        });
        r.put("pay/get-store-info-detail-return", q -> {
            Map<String, String> i = find(s.storeInfos, "id", q.p("id"));
            return i == null ? page("", "") : page(i.get("info_title"), i.get("info_content"));
        });
    }

    private static Object login(State s, Req q, String kind, String positionPrefix) {
        String mobile = q.p("mobile");
        String code = s.smsCodes.get(mobile);
        if (mobile.isEmpty() || code == null || !code.equals(q.p("code"))) throw new Fail("error", "验证码错误");
        s.smsCodes.remove(mobile);
        boolean isNew = true;
        for (User u : s.users) if (u.kind.equals(kind) && u.mobile.equals(mobile)) isNew = false;
        User u = s.login(kind, mobile);
        if (isNew && !q.p("user_type").isEmpty()) u.info.put("user_type", q.p("user_type"));
        if (!q.p(positionPrefix + "lat").isEmpty()) {
            u.lat = State.d(q.p(positionPrefix + "lat"));
            u.lng = State.d(q.p(positionPrefix + "lng"));
        }
        return Res.ok(rec("token", u.token, "approval_status", u.info.get("collector_approval_status"),
                "collector_deposit_pay_status", u.info.get("collector_deposit_pay_status")), "登录成功");
    }

    /** One profile field: 1 avatar (file), 2 name, 3 sex / resident's mobile, 4 ID card, 5 address, 6 photo, 7 mobile. */
    private static Object updateInfo(State s, Req q) {
        User u = q.user();
        String type = q.p("field_type"), value = q.p("value");
        boolean collectorRoute = q.route.startsWith("collector/");
        switch (type) {
            case "1":
            case "6":
                String url = q.files.get("file");
                if (url == null) throw new Fail("error", "请选择图片");
                u.info.put(type.equals("6") ? "collector_photo_format" : u.isCollector() ? "collector_avatar_format" : "user_avatar_format", url);
                break;
            case "2":
                if (value.isEmpty()) throw new Fail("error", "请填写昵称");
                u.info.put(u.isCollector() ? "collector_name" : "user_nick_name", value);
                break;
            case "3":
                if (collectorRoute) {
                    u.info.put("collector_sex_format", "2".equals(value) ? "女" : "男");
                    break;
                }
                changeMobile(s, q, u);
                break;
            case "4":
                if (!value.matches("\\d{17}[\\dXx]")) throw new Fail("error", "身份证号码格式不正确");
                u.info.put("collector_id_card_no", value);
                break;
            case "5":
                u.info.put("collector_address", value);
                break;
            case "7":
                changeMobile(s, q, u);
                break;
            default:
                throw new Fail("error", "未知的修改项");
        }
        return Res.ok(rec(), "修改成功");
    }

    private static void changeMobile(State s, Req q, User u) {
        String mobile = q.p("value");
        if (!mobile.matches("1\\d{10}")) throw new Fail("error", "手机号码格式不正确");
        // The code was sent to the number in use, which the change proves the user holds.
        String code = s.smsCodes.get(u.mobile);
        if (code == null || !code.equals(q.p("code"))) throw new Fail("error", "验证码错误");
        for (User o : s.users) if (o != u && o.kind.equals(u.kind) && o.mobile.equals(mobile)) throw new Fail("error", "该手机号已被使用");
        s.smsCodes.remove(u.mobile);
        u.mobile = mobile;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String article(State s, String id) {
        Map<String, String> a = find(s.articles, "article_id", id);
        return a == null ? page("", "") : page(a.get("article_title"), a.get("article_content"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><div>" + (body == null ? "" : body.replace("[br/]", "<br/>")) + "</div></body></html>";
    }
}
