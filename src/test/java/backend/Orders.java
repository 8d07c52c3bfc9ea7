package backend;

import java.util.Map;

/** A stored pickup order, read or changed as the platform's staff would. */
public final class Orders {
    private Orders() {
    }

    public static Map<String, String> get(BackendServer server, String orderId) {
        synchronized (server.state()) {
            return State.find(server.state().orders, "order_id", orderId);
        }
    }
}
