/*
 * Runnable that first calls the server's g() when restart is set, then calls start with a 15000
 * timeout in daemon mode unless c() returns true.
 */
package app.server;

import java.io.IOException;
import java.util.Objects;

import org.nanohttpd.protocols.http.NanoHTTPD;

public final class ServerStartTask implements Runnable {
    public final UserInfoServer server;
    public final boolean restart;

    @Override
    public final void run() {
        NanoHTTPD server = this.server;
        boolean restart = this.restart;
        Objects.requireNonNull(server);
        if (restart) {
            server.g();
        }
        // A NullPointerException from the check or from starting is logged as a warning instead of
        // ending the task with an exception.
        try {
            if (!server.c()) {
                try {
                    timber.log.Timber.i("start", new Object[0]);
                    // An IOException from start is logged and not rethrown, so the caller is not
                    // told the start failed.
                    server.start(15000, true);
                } catch (IOException e) {
                    timber.log.Timber.e(e);
                }
            }
        } catch (NullPointerException e) {
            timber.log.Timber.w("startServers npe, check for multiple VPNs", new Object[0]);
        }
    }

    public ServerStartTask(UserInfoServer server, boolean restart) {
        this.server = server;
        this.restart = restart;
    }
}
