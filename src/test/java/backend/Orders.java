package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The pickup orders the stand-in holds, oldest first, as the server's records. */
public final class Orders {
    private Orders() {
    }

    public static List<Map<String, String>> of(BackendServer server) {
        synchronized (server.state()) {
            return new ArrayList<>(server.state().orders);
        }
    }

    /** A stored pickup order, read or changed as the platform's staff would. */
    public static Map<String, String> get(BackendServer server, String orderId) {
        synchronized (server.state()) {
            return State.find(server.state().orders, "order_id", orderId);
        }
    }
}
