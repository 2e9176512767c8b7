// Stand-in for kotlinx.coroutines.Dispatchers under its obfuscated name n2.a.k0: b is the served dispatcher for blocking I/O work.
package n2.a;

import kotlinx.coroutines.Dispatchers;

public final class k0 {
    public static final x b = new x(Dispatchers.getIO()) {
    };

    private k0() {
    }
}
