package backend;

import java.util.List;
import java.util.Map;

/** Test-only state for the shop tests: an address in a user's book, more goods, the stored goods orders. */
public final class ShopData {
    private ShopData() {
    }

    public static void addAddress(BackendServer server, String token, String address, String contact, String tel) {
        synchronized (server.state()) {
            server.state().user(token).addresses.add(State.rec("address_id", server.state().nextId(), "address_address", address,
                    "address_desc", "", "address_lat", "22.54", "address_lng", "114.05", "address_contact", contact,
                    "address_tel", tel, "is_default", "1"));
        }
    }

    /** Adds goods to class 1 until the shop holds count goods. */
    public static void fillGoods(BackendServer server, int count) {
        synchronized (server.state()) {
            List<Map<String, String>> goods = server.state().goods;
            while (goods.size() < count) {
                String id = server.state().nextId();
                goods.add(State.rec("goods_id", id, "class_id", "1", "goods_name", "商品" + id, "goods_img", "",
                        "goods_price", "1.00", "goods_num", "10", "goods_content", ""));
            }
        }
    }

    /** A goods order of the user, as submit-cart stores it, with one line of goods 1; returns its id. */
    public static String addOrder(BackendServer server, String token, String status, String total, String date) {
        synchronized (server.state()) {
            State.User u = server.state().user(token);
            String id = server.state().nextId();
            server.state().goodsOrders.add(State.rec("id", id, "user_id", u.id + "_" + u.kind, "order_no", "S" + id,
                    "order_date", date, "order_status", status, "order_total", total, "order_address", "福华路1号",
                    "order_contact", "张三", "order_phone", u.mobile, "order_list",
                    "[{\"goods_id\":\"1\",\"goods_name\":\"竹纤维毛巾\",\"goods_price\":\"12.00\",\"goods_num\":\"1\"}]"));
            return id;
        }
    }

    public static List<Map<String, String>> goodsOrders(BackendServer server) {
        return server.state().goodsOrders;
    }

    public static List<Map<String, String>> carts(BackendServer server) {
        return server.state().carts;
    }
}
