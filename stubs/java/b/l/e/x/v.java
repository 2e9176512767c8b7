// Stand-in for the obfuscated Firebase messaging class b.l.e.x.v (= RemoteMessage): a is the message's extras, b_4 its
// data (filled by the receiver), c its notification.
package b.l.e.x;

import android.os.Bundle;

import java.util.Map;

public class v {
    public final Bundle a;
    public Map<String, String> b_4;
    public b_2 c;

    public v(Bundle extras) {
        this.a = extras;
    }

    /** The notification of a message: a title, b body, c tag. */
    public static class b_2 {
        public final String a;
        public final String b;
        public final String c;

        public b_2(u params, String packageName) {
            this.a = params.j("title");
            this.b = params.j("body");
            this.c = params.j("tag");
        }
    }
}
