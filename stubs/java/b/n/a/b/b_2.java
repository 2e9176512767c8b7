// Stand-in for the obfuscated Thrifty FieldMetadata (b.n.a.b.b_2): a is the type id, b the field id, c the name.
package b.n.a.b;

public final class b_2 {
    public final byte a;
    public final short b;
    public final String c;

    public b_2(String name, byte typeId, short fieldId) {
        this.c = name;
        this.a = typeId;
        this.b = fieldId;
    }
}
