// Stand-in for the obfuscated Thrifty ListMetadata (b.n.a.b.d): a is the element type id, b the size.
package b.n.a.b;

public final class d {
    public final byte a;
    public final int b;

    public d(byte elementTypeId, int size) {
        this.a = elementTypeId;
        this.b = size;
    }
}
