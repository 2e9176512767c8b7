/*
 * Lazily created process-wide holder for a session UUID, null until some caller assigns it; both
 * the instance and uuid are volatile, so writes are seen across threads.
 */
package app.identity;

import java.util.UUID;

public class SessionUuid {

    public static volatile SessionUuid instance;
    public volatile UUID uuid;

    public SessionUuid() {
        uuid = null;
    }

    public static SessionUuid getInstance() {
        if(instance == null) {
            synchronized (SessionUuid.class) {
                if(instance == null) {
                    instance = new SessionUuid();
                }
            }
        }
        return instance;
    }

}
