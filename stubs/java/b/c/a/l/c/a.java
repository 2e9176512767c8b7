// Stand-in for Paris' style attribute holder (shrunk to b.c.a.l.c.a): the style resources a StyleBuilder collected (styles) and the attribute values set in code on top of them (a_4, keyed by attribute id).
package b.c.a.l.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class a {
    /** Attribute id -> value set in code; applied after the styles. */
    public final Map<Integer, Object> a_4 = new HashMap<>();
    /** Style resources, applied in the order added. */
    public final List<Integer> styles = new ArrayList<>();
}
