package backend;

/** Leaves an unread message for a user in the stand-in, as another user's send-chat does. */
public final class Chats {
    private Chats() {
    }

    public static void unread(BackendServer server, State.User from, State.User to, String text) {
        synchronized (server.state()) {
            server.state().chats.add(State.rec("from", from.id + "_" + from.kind, "to", to.id + "_" + to.kind,
                    "msg_type", "1", "chat_content", text, "chat_add_time", State.now(), "is_read", "0"));
        }
    }
}
