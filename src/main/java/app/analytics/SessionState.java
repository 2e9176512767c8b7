package app.analytics;

import java.util.UUID;

/**
 * The analytics session: its id while one is open (user actions then carry it as their
 * activation id), null after each flush of the pending events.
 */
public final class SessionState {

    private static final SessionState INSTANCE = new SessionState();

    public volatile String sessionId;

    private UUID flowId;

    private SessionState() {
    }

    public static SessionState getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The id of the store flow under way (get in line, appointment): the first call of a flow
     * starts it with the given id, or a random one when that is null; later calls return the
     * same id until resetFlow().
     */
    public synchronized UUID getFlowId(UUID newFlowId) {
        if (flowId == null) {
            flowId = (newFlowId != null) ? newFlowId : UUID.randomUUID();
        }
        return flowId;
    }

    public synchronized void resetFlow() {
        flowId = null;
    }
}
