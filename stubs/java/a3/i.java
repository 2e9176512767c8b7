// Stand-in for the obfuscated okio.ByteString (a3.i): wraps a served okio ByteString.
package a3;

import okio.ByteString;

public final class i {
    public final ByteString real;

    public i(ByteString real) {
        this.real = real;
    }

    /** of(bytes). */
    public static i r(byte[] bytes) {
        return new i(ByteString.of(bytes));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i && real.equals(((i) o).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
