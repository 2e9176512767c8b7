/*
 * Lazily created process-wide holder for an application UUID that starts null; volatile fields let
 * any thread see the instance and a uuid once assigned.
 */
package app.identity;

import java.util.UUID;

public class AppUuid {

    public static volatile AppUuid instance;
    public volatile UUID uuid;

    public AppUuid() {
        uuid = null;
    }

    public static AppUuid getInstance() {
        if(instance == null) {
            synchronized (AppUuid.class) {
                if(instance == null) {
                    instance = new AppUuid();
                }
            }
        }
        return instance;
    }

}
