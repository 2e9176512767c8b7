// Stand-in for the obfuscated okhttp3.internal.Util (z2.p0.c): only its empty byte array is used.
package z2.p0;

public final class c {
    /** EMPTY_BYTE_ARRAY. */
    public static final byte[] a_4 = new byte[0];

    private c() {
    }
}
