package backend;

/** Test-only state: wallet lines a user earned elsewhere, and the server's rules. */
public final class Money {
    private Money() {
    }

    /** Books a wallet line, as an income the server recorded; the balance follows. */
    public static void earn(BackendServer server, String token, double amount, String content) {
        synchronized (server.state()) {
            server.state().user(token).book(amount, content);
        }
    }

    public static void rule(BackendServer server, String key, double value) {
        synchronized (server.state()) {
            server.state().seed.getAsJsonObject("rules").addProperty(key, value);
        }
    }

    /** Leaves only the first membership tier. */
    public static void oneTier(BackendServer server) {
        synchronized (server.state()) {
            server.state().subUser2.subList(1, server.state().subUser2.size()).clear();
        }
    }

    public static java.util.List<?> banks(BackendServer server, String token) {
        synchronized (server.state()) {
            return server.state().user(token).banks;
        }
    }
}
