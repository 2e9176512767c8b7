// Stand-in for NanoHTTPD 3 (org.nanohttpd, not on Maven Central), in the shrunk form the code calls: hands on to NanoHTTPD 2.3.1 (fi.iki.elonen) from Maven Central. b handles a request (by default through e, serve), c is isAlive, g stops, b_4 is the port, c_3 the addresses to bind.
package org.nanohttpd.protocols.http;

import java.io.IOException;
import java.net.InetAddress;

import b3.e.a.a.b_2;
import b3.e.a.a.g.c;
import b3.e.a.a.g.d;

public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {
    public final int b_4;
    public InetAddress[] c_3;

    public NanoHTTPD(String hostname, int port) {
        super(hostname, port);
        this.b_4 = port;
    }

    /** handle(session) */
    public c b(b3.e.a.a.c session) {
        return e(session);
    }

    /** serve(session): not found unless overridden */
    public c e(b3.e.a.a.c session) {
        return c.b(d.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
    }

    /** isAlive */
    public boolean c() {
        return isAlive();
    }

    /** stop */
    public void g() {
        stop();
    }

    @Override
    public void start(int timeout, boolean daemon) throws IOException {
        super.start(timeout, daemon);
    }

    @Override
    public Response serve(IHTTPSession session) {
        return b(new b_2(session)).toServed();
    }
}
