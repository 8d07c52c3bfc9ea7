package backend;

/** Reads the code the stand-in "sent" by SMS, as a user reads it off the phone. */
public final class Sms {
    private Sms() {
    }

    public static String codeFor(BackendServer server, String mobile) {
        synchronized (server.state()) {
            return server.state().smsCodes.get(mobile);
        }
    }
}
