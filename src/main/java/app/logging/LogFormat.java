/*
 * Holds the shared per-line timestamp pattern, with millisecond precision, used when writing log
 * lines.
 */
package app.logging;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LogFormat {
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
}
