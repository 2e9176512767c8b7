// Stand-in for the obfuscated Wearable interface b.l.a.b.o.f (= DataItem): a data item's path and its map.
package b.l.a.b.o;

import java.util.Map;

public interface f {
    /** The item's path. */
    String getPath();

    /** The item's data map. */
    Map<String, Object> getData();
}
