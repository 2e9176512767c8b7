// Stand-in for kotlin.collections.EmptyList under its shrunk name x2.j.i: field a_4 is the empty list.
package x2.j;

import java.util.Collections;
import java.util.List;

public final class i {
    public static final List a_4 = Collections.emptyList();

    private i() {
    }
}
