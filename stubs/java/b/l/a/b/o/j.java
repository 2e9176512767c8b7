// Stand-in for the obfuscated Wearable class b.l.a.b.o.j (= PutDataMapRequest): b_4 is its DataMap (entries in b_4.a).
package b.l.a.b.o;

import java.util.HashMap;

public class j {
    private final String path;
    public final DataMap b_4 = new DataMap();

    private j(String path) {
        this.path = path;
    }

    /** create(path). */
    public static j b(String path) {
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("A path must start with a single / .");
        }
        return new j(path);
    }

    /** asPutDataRequest. */
    public k a() {
        return new k(path, b_4.a);
    }

    /** DataMap: its entries in a. */
    public static final class DataMap {
        public final HashMap<String, Object> a = new HashMap<>();
    }
}
