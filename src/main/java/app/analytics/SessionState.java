package app.analytics;

/**
 * The analytics session: its id while one is open (user actions then carry it as their
 * activation id), null after each flush of the pending events.
 */
public final class SessionState {

    private static final SessionState INSTANCE = new SessionState();

    public volatile String sessionId;

    private SessionState() {
    }

    public static SessionState getInstance() {
        return INSTANCE;
    }
}
