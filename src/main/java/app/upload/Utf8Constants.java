/*
 * Holds one shared UTF-8 Charset so callers need not look it up by name.
 */
package app.upload;

import java.nio.charset.Charset;

public final class Utf8Constants {
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
