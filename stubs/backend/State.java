// Stand-in backend (see BackendServer): everything the server knows, kept in memory and seeded from
// stubs/backend/seed.json (path overridable with -Drecycler.seed=<file>); the pictures and the update
// package the seed names are placeholder files beside it (img/, uploads/).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class State {
    public static final String SEED_PROPERTY = "recycler.seed";

    final String base;
    final JsonObject seed;
    /** The seed's folder, which also holds the files the seed names: img/ and uploads/. */
    final Path folder;
    /** public/get-config data (ConfigData fields); tests may change it. */
    public final Map<String, String> config;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    // Seeded catalogues; stations grow with add-site-price.
    final List<Map<String, String>> banners, classes, prices, goodsClasses, goods, siteClasses, sites, articles,
            communityClasses, communityExtensions, storeInfoTypes, storeExtensionTypes, vipList, subUser2, subUser3,
            expressions;
    // What the users make.
    final List<Map<String, String>> orders = new ArrayList<>(), carts = new ArrayList<>(),
            goodsOrders = new ArrayList<>(), storeInfos = new ArrayList<>(), storeExtensions = new ArrayList<>(),
            communities = new ArrayList<>(), chats = new ArrayList<>(), feedback = new ArrayList<>();
    private int seq = 1000;

    State(String base) {
        this.base = base;
        String path = System.getProperty(SEED_PROPERTY, "stubs/backend/seed.json");
        folder = Paths.get(path).toAbsolutePath().getParent();
        try {
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + path + " (set -D" + SEED_PROPERTY + ")", e);
        }
        config = obj(seed.getAsJsonObject("config"));
        banners = list("banners");
        classes = list("classes");
        prices = list("prices");
        goodsClasses = list("goods_classes");
        goods = list("goods");
        siteClasses = list("site_classes");
        sites = list("sites");
        articles = list("articles");
        communityClasses = list("community_classes");
        communityExtensions = list("community_extensions");
        storeInfoTypes = list("store_info_types");
        storeExtensionTypes = list("store_extension_types");
        vipList = list("vip_list");
        subUser2 = list("sub_user2");
        subUser3 = list("sub_user3");
        expressions = list("expressions");
    }

    private List<Map<String, String>> list(String key) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(obj(e.getAsJsonObject()));
        return out;
    }

    static Map<String, String> obj(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    /** A seed setting (pay_conf, rules) as a number. */
    double rule(String key) {
        return seed.getAsJsonObject("rules").get(key).getAsDouble();
    }

    String seedText(String key) {
        return seed.get(key).getAsString();
    }

    Map<String, String> seedMap(String key) {
        return obj(seed.getAsJsonObject(key));
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    /** Keeps an uploaded file and returns the URL that serves it back. */
    String upload(String fileName, byte[] data) {
        int dot = fileName.lastIndexOf('.');
        String name = nextId() + (dot >= 0 ? fileName.substring(dot) : "");
        uploads.put(name, data);
        return base + "/uploads/" + name;
    }

    /** A file kept beside the seed, e.g. /img/menu1_on.png; pictures of one kind share one file (img/menu_on.png). */
    byte[] file(String path) throws IOException {
        Path file = folder.resolve(path.substring(1).replaceAll("\\d+", ""));
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    public User user(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    User userById(String id, String kind) {
        for (User u : users) if (String.valueOf(u.id).equals(id) && (kind == null || u.kind.equals(kind))) return u;
        return null;
    }

    /** Finds the user of this kind by mobile or makes one, and gives a fresh token. */
    User login(String kind, String mobile) {
        User found = null;
        for (User u : users) if (u.kind.equals(kind) && u.mobile.equals(mobile)) found = u;
        if (found == null) {
            found = new User(Integer.parseInt(nextId()), kind, mobile);
            users.add(found);
        }
        found.token = UUID.randomUUID().toString().replace("-", "");
        return found;
    }

    static Map<String, String> rec(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) if (value != null && value.equals(m.get(key))) return m;
        return null;
    }

    static List<Map<String, String>> where(List<Map<String, String>> list, String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) if (value.equals(m.get(key))) out.add(m);
        return out;
    }

    static Map<String, String> pick(Map<String, String> m, String... keys) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, m.get(k) == null ? "" : m.get(k));
        return out;
    }

    /** Keeps the rows whose timeKey falls in the request's date_type (1 week, 2 month, 3 half a year,
     *  4 year) and begin_date / end_date (yyyy-MM-dd, inclusive). */
    static List<Map<String, String>> dated(List<Map<String, String>> list, String timeKey, BackendServer.Req q) {
        String from = q.p("begin_date"), to = q.p("end_date");
        int[] days = {0, 7, 30, 182, 365};
        int type = q.num("date_type", 0);
        if (type > 0 && type < days.length) {
            from = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days[type] * 86400000L));
            to = "";
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : list) {
            String t = m.get(timeKey) == null ? "" : m.get(timeKey);
            if ((from.isEmpty() || t.compareTo(from) >= 0) && (to.isEmpty() || t.substring(0, Math.min(10, t.length())).compareTo(to) <= 0)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Sorts by key, numerically where both values are numbers; order "asc" or "desc". */
    static void sort(List<Map<String, String>> list, String key, String order) {
        java.util.Comparator<Map<String, String>> c = (a, b) -> {
            String x = a.get(key) == null ? "" : a.get(key), y = b.get(key) == null ? "" : b.get(key);
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
        list.sort("asc".equalsIgnoreCase(order) ? c : c.reversed());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String epoch() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static double d(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
        return 12742 * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    /** A collector (kind "1") or a resident (kind "2"), as chat ids "<id>_<kind>" name them. */
    public static class User {
        public final int id;
        public final String kind;
        public String mobile;
        public String token;
        /** Wallet balance in yuan; a test may set it directly. */
        public double balance;
        public long integral;
        public double lat, lng;
        /** Profile, approval and store fields, as get-user-info's user_arr names them. */
        public final Map<String, String> info = new LinkedHashMap<>();
        final List<Map<String, String>> moneyLog = new ArrayList<>(), pointsLog = new ArrayList<>(),
                banks = new ArrayList<>(), addresses = new ArrayList<>(), favourites = new ArrayList<>();
        final Set<String> signDays = new HashSet<>(), liked = new HashSet<>(), flowered = new HashSet<>();
        int likes, flowers;

        User(int id, String kind, String mobile) {
            this.id = id;
            this.kind = kind;
            this.mobile = mobile;
            String masked = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
            for (String k : new String[]{"collector_avatar_format", "collector_sex_format", "collector_id_card_no",
                    "collector_address", "collector_photo_format", "collector_drive_photo_format",
                    "collector_travel_photo_format", "collector_vehicle_photo_format", "collector_approval_reason",
                    "collector_license_plate", "collector_vehicle_type", "company_name", "company_no", "open_id",
                    "alipay_open_id", "store_title", "store_img", "store_scene", "store_background", "store_content",
                    "store_contact", "store_tel", "store_address", "store_address_lat", "store_address_lng",
                    "user_avatar_format"}) {
                info.put(k, "");
            }
            info.put("collector_name", isCollector() ? "回收员" + masked : "");
            info.put("collector_type", "三轮车");
            info.put("collector_approval_status", "0");
            info.put("collector_deposit_pay_status", "0");
            info.put("deposit_refund_status", "0");
            info.put("collector_receipt_status", "0");
            info.put("user_pop", "1");
            info.put("vip_etime", "0");
            info.put("user_type", "1");
            info.put("is_store", "0");
            info.put("browse_num", "0");
            info.put("click_num", "0");
            info.put("consulting_num", "0");
            info.put("user_nick_name", "用户" + masked);
        }

        public boolean isCollector() {
            return "1".equals(kind);
        }

        public boolean isVip() {
            return "2".equals(info.get("user_pop")) && Long.parseLong(info.get("vip_etime")) * 1000 > System.currentTimeMillis();
        }

        String name() {
            return isCollector() ? info.get("collector_name") : info.get("user_nick_name");
        }

        String avatar() {
            return isCollector() ? info.get("collector_avatar_format") : info.get("user_avatar_format");
        }

        /** get-user-info's user_arr: every key the app reads, string values only. */
        Map<String, String> userArr() {
            Map<String, String> m = new LinkedHashMap<>(info);
            m.put("collector_id", String.valueOf(id));
            m.put("user_id", String.valueOf(id));
            m.put("collector_mobile", mobile);
            m.put("user_mobile", mobile);
            m.put("collector_balance", money(balance));
            m.put("collector_integral", String.valueOf(integral));
            m.put("collector_position_lat", String.valueOf(lat));
            m.put("collector_position_lng", String.valueOf(lng));
            return m;
        }

        /** Adds a wallet line (positive in, negative out). */
        void book(double amount, String content) {
            balance += amount;
            moneyLog.add(0, rec("balance_sum", money(Math.abs(amount)), "content", content, "time", epoch(),
                    "type", amount > 0 ? "1" : "2"));
        }

        void bookPoints(long amount, String content) {
            integral += amount;
            pointsLog.add(0, rec("integral", String.valueOf(Math.abs(amount)), "content", content, "time", epoch(),
                    "type", amount > 0 ? "1" : "2"));
        }

        /** Takes a payment from the balance, or fails when the balance doesn't cover it. */
        void pay(double amount, String content) {
            if (amount < 0) throw new BackendServer.Fail("error", "金额不正确");
            if (balance + 1e-9 < amount) throw new BackendServer.Fail("error", "余额不足");
            book(-amount, content);
        }
    }
}
