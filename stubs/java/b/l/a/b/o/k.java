// Stand-in for the obfuscated Wearable class b.l.a.b.o.k (= PutDataRequest): a data item to put; d is the sync deadline.
package b.l.a.b.o;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class k implements f {
    private final String path;
    private final Map<String, Object> data;
    public long d;

    k(String path, Map<String, Object> data) {
        this.path = path;
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }
}
