// Stand-in for NanoHTTPD's HTTPSession under its shrunk name b3.e.a.a.b_2: one request (field j holds its headers); hands on to a served NanoHTTPD session.
package b3.e.a.a;

import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

public class b_2 implements c {
    public final Map<String, String> j;
    private final NanoHTTPD.IHTTPSession session;

    public b_2(NanoHTTPD.IHTTPSession session) {
        this.session = session;
        this.j = session.getHeaders();
    }

    @Override
    public String a() {
        return session.getRemoteIpAddress();
    }

    @Override
    public String b() {
        return session.getRemoteHostName();
    }

    @Override
    public String c() {
        return session.getUri();
    }
}
