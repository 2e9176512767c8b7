// Stand-in for okio.Buffer under its shrunk name a3.e: read(sink, offset, count) reads bytes out, l0(source, offset, count)
// writes bytes in; hands on to a served okio.Buffer.
package a3;

public class e {
    private final okio.Buffer served = new okio.Buffer();

    public int read(byte[] sink, int offset, int byteCount) {
        return served.read(sink, offset, byteCount);
    }

    public e l0(byte[] source, int offset, int byteCount) {
        served.write(source, offset, byteCount);
        return this;
    }
}
