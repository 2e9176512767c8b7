// Stand-in for the obfuscated Thrifty BufferTransport (b.n.a.c.a): an in-memory transport; a is its buffer.
package b.n.a.c;

import com.microsoft.thrifty.transport.BufferTransport;

import java.io.Closeable;
import java.io.IOException;

public class a implements Closeable {
    public final BufferTransport real = new BufferTransport();
    public final Buffer a = new Buffer(real.b);

    /** write(bytes). */
    public void a(byte[] bytes) throws IOException {
        real.write(bytes, 0, bytes.length);
    }

    @Override
    public void close() throws IOException {
        real.close();
    }

    /** The transport's buffer. */
    public static final class Buffer {
        private final okio.Buffer real;

        Buffer(okio.Buffer real) {
            this.real = real;
        }

        /** readByteArray: takes all bytes written so far. */
        public byte[] H() throws IOException {
            return real.readByteArray();
        }
    }
}
