package backend;

import java.util.Map;

/** Reads the reports and feedback the stand-in received, as its operators would. */
public final class Reports {
    private Reports() {
    }

    public static Map<String, String> last(BackendServer server) {
        synchronized (server.state()) {
            return server.state().feedback.get(server.state().feedback.size() - 1);
        }
    }
}
