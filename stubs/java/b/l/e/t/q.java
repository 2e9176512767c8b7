// Stand-in for the obfuscated Firebase class b.l.e.t.q (= FirebaseInAppMessaging): keeps the listeners registered in b.d;
// no in-app message is ever shown here.
package b.l.e.t;

import java.util.LinkedHashMap;
import java.util.Map;

public class q {
    public final a b = new a();

    /** The listener manager: each listener with its executor holder. */
    public static final class a {
        public final Map<Object, Object> d = new LinkedHashMap<>();
    }
}
