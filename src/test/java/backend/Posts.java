package backend;

import java.util.Map;

/** Reads what the stand-in keeps of posts, as their owners' screens show it. */
public final class Posts {
    private Posts() {
    }

    public static Map<String, String> storeInfo(BackendServer server, String id) {
        synchronized (server.state()) {
            return State.find(server.state().storeInfos, "id", id);
        }
    }

    public static Map<String, String> community(BackendServer server, String id) {
        synchronized (server.state()) {
            return State.find(server.state().communities, "community_id", id);
        }
    }
}
