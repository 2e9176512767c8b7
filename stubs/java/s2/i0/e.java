// Stand-in for androidx.work.Data under its shrunk name s2.i0.e: the served Data built from a map; g(data) checks its size
// (toByteArray), b/c/f read a boolean / an int / a string.
package s2.i0;

import java.util.Map;

public final class e {
    public final androidx.work.Data a;

    public e(Map<String, ?> values) {
        this.a = new androidx.work.Data(values);
    }

    public e(androidx.work.Data data) {
        this.a = data;
    }

    public static byte[] g(e data) {
        return androidx.work.Data.toByteArrayInternal(data.a);
    }

    public boolean b(String key, boolean defaultValue) {
        return a.getBoolean(key, defaultValue);
    }

    public int c(String key, int defaultValue) {
        return a.getInt(key, defaultValue);
    }

    public long e(String key, long defaultValue) {
        return a.getLong(key, defaultValue);
    }

    public String f(String key) {
        return a.getString(key);
    }
}
