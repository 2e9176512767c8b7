// Stand-in for the obfuscated Thrifty MapMetadata (b.n.a.b.e): a is the key type id, b the value type id, c the size.
package b.n.a.b;

public final class e {
    public final byte a;
    public final byte b;
    public final int c;

    public e(byte keyTypeId, byte valueTypeId, int size) {
        this.a = keyTypeId;
        this.b = valueTypeId;
        this.c = size;
    }
}
