// Stand-in for kotlin.collections.EmptySet under its shrunk name x2.j.j: field a is the empty set.
package x2.j;

import java.util.Collections;
import java.util.Set;

public final class j {
    public static final Set a = Collections.emptySet();

    private j() {
    }
}
