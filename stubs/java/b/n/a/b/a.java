// Stand-in for the obfuscated Thrifty BinaryProtocol (b.n.a.b.a) over a b.n.a.c.a transport: the served BinaryProtocol.
package b.n.a.b;

import com.microsoft.thrifty.protocol.BinaryProtocol;

public class a extends f {
    public a(b.n.a.c.a transport) {
        super(new BinaryProtocol(transport.real));
    }
}
