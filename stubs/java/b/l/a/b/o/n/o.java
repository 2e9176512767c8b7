// Stand-in for the obfuscated Wearable class b.l.a.b.o.n.o (= DataApiImpl). No watch is rebuilt here: the data layer
// keeps the items put on this device, by path, as a phone with no watch paired does.
package b.l.a.b.o.n;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class o implements b.l.a.b.o.d {
    static final Map<String, b.l.a.b.o.f> ITEMS = new ConcurrentHashMap<>();

    /** The item last put under a path, or null. */
    public static b.l.a.b.o.f item(String path) {
        return ITEMS.get(path);
    }
}
