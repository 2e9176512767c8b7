// Stand-in for the obfuscated Thrifty Adapter (b.n.a.a = com.microsoft.thrifty.Adapter): a reads a struct, b writes one.
// A struct that the app only writes (or only reads) leaves the other direction out.
package b.n.a;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

public interface a<T, B> {
    /** read(protocol). */
    default Object a(b.n.a.b.f protocol) throws EOFException, UnsupportedEncodingException, ProtocolException {
        throw new UnsupportedOperationException("this struct is not read by the app");
    }

    /** write(protocol, struct). */
    default void b(b.n.a.b.f protocol, Object struct) {
        throw new UnsupportedOperationException("this struct is not written by the app");
    }
}
