// Stand-in for the obfuscated Thrifty JsonProtocol (b.n.a.b.c) over a b.n.a.c.a transport: the served JsonProtocol.
package b.n.a.b;

import com.microsoft.thrifty.protocol.JsonProtocol;

public class c extends f {
    public c(b.n.a.c.a transport) {
        super(new JsonProtocol(transport.real));
    }
}
