// Stand-in for the obfuscated okhttp3.RequestBody (z2.j0): wraps the served OkHttp 4.12 RequestBody.
package z2;

import java.io.File;

public class j0 {
    /** RequestBody.Companion. */
    public static final a a_4 = new a();

    public final okhttp3.RequestBody real;

    public j0(okhttp3.RequestBody real) {
        this.real = real;
    }

    public static j0 wrap(okhttp3.RequestBody real) {
        return real == null ? null : new j0(real);
    }

    private static okhttp3.MediaType unwrap(c0 type) {
        return type == null ? null : type.real;
    }

    /** RequestBody.create(String, MediaType). */
    public static j0 c(String content, c0 type) {
        return new j0(okhttp3.RequestBody.create(content, unwrap(type)));
    }

    /** RequestBody.create(MediaType, File). */
    public static j0 d(c0 type, File file) {
        return new j0(okhttp3.RequestBody.create(file, unwrap(type)));
    }

    /** RequestBody.Companion. */
    public static final class a {
        /** create(byte[], MediaType, offset, byteCount) with Kotlin's default-argument mask. */
        public static j0 b(a companion, byte[] content, c0 type, int offset, int byteCount, int mask) {
            if ((mask & 1) != 0) {
                type = null;
            }
            if ((mask & 2) != 0) {
                offset = 0;
            }
            if ((mask & 4) != 0) {
                byteCount = content.length;
            }
            return new j0(okhttp3.RequestBody.create(content, unwrap(type), offset, byteCount));
        }
    }
}
