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
        try {
            if (!server.c()) {
                try {
                    d3.a.a.d.i("start", new Object[0]);
                    server.start(15000, true);
                } catch (IOException e) {
                    d3.a.a.d.e(e);
                }
            }
        } catch (NullPointerException e) {
            d3.a.a.d.o("startServers npe, check for multiple VPNs", new Object[0]);
        }
    }

    public ServerStartTask(UserInfoServer server, boolean restart) {
        this.server = server;
        this.restart = restart;
    }
}
