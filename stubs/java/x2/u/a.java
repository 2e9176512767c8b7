// Stand-in for kotlin.text.Charsets under its shrunk name x2.u.a: field a is UTF-8.
package x2.u;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a {
    public static final Charset a = StandardCharsets.UTF_8;

    private a() {
    }
}
